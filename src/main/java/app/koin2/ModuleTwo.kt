/*
 * Exposes a Koin module whose declaration block is a ModuleDispatcher created with id 6.
 */
package app.koin2

import app.koin.modules.ModuleDispatcher
import org.koin.core.module.Module
import org.koin.dsl.module

object ModuleTwo {

    val module: Module = module(moduleDeclaration = ModuleDispatcher(6))
}

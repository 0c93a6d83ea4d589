/*
 * Exposes a Koin module whose declaration block is a ModuleDispatcher created with id 5.
 */
package app.koin2

import app.koin.modules.ModuleDispatcher
import org.koin.core.module.Module
import org.koin.dsl.module

object ModuleOne {

    val module: Module = module(moduleDeclaration = ModuleDispatcher(5))
}

/*
 * Koin module whose only content comes from applying ModuleBuilder(27).
 */
package studio.melsaro.di

import org.koin.core.module.Module
import org.koin.dsl.module
import setup.ModuleBuilder

val dataModule: Module = module { ModuleBuilder(27)(this) }

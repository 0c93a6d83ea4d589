/*
 * Koin module whose only content comes from ModuleDispatcher kind 0, which registers the
 * LocalizedStringProvider singleton.
 */
package studio.melsaro.di

import org.koin.core.module.Module
import org.koin.dsl.module

val repositoryModule2: Module = module { ModuleDispatcher(0)(this) }

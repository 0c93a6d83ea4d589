package studio.melsaro.di

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Registers the SyncWorkManager singleton and the SyncAllDataWork factory through ModuleDispatcher kind 1.
 */
val workModule: Module = module { ModuleDispatcher(1)(this) }

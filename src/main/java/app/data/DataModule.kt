package app.data

import org.koin.core.module.Module

/**
 * The data module the app module includes: the one in studio.melsaro.di, which registers the
 * database, the stores, the DAOs and repositories, the mappers and the network client.
 */
val dataModule: Module get() = studio.melsaro.di.dataModule

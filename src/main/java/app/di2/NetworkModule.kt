package app.di2

import coil3.ImageLoader
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Passed to startKoin, so definitions added here load with no other change.
 */
val networkModule = module {
    single { ImageLoader(androidContext()) }
}

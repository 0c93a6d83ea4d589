package app.di2

import org.koin.dsl.module

/**
 * Empty, but still passed to startKoin, so definitions added here load with no other change.
 */
val repositoryModule = module {
}

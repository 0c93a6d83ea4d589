/*
 * Declares an empty Koin module, so loading it adds no definitions.
 */
package app.di

import org.koin.dsl.module

val dataModule = module {
}

package app.di2

import app.flow4.SkinModeViewModel
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

val viewModelModule = module {
    // Constructor arguments are resolved from Koin, so both use cases and ResourceProvider must be
    // registered.
    viewModelOf(::SkinModeViewModel)
}

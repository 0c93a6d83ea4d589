package app.di

import org.koin.core.module.Module

/**
 * The module declarations of [app.di4.ModuleDispatcher], kind for kind, in the form
 * org.koin.dsl.module takes.
 */
class ModuleDeclarations(val kind: Int) : (Module) -> Unit {
    override fun invoke(module: Module) {
        app.di4.ModuleDispatcher(kind)(module)
    }
}

package setup

/**
 * The module declarations under the name the data module imports.
 */
typealias ModuleBuilder = app.di4.ModuleDispatcher

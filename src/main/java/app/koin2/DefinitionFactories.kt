package app.koin2

/**
 * The widget definitions' factory under the name the widget modules import; its ids 0 to 17 build
 * the types those modules register.
 */
typealias DefinitionFactories = KoinDefinitions

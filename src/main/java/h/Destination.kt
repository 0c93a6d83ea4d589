package h

/**
 * The route marker annotation under the name these routes import it by.
 */
typealias Destination = navigation.Destination

package h

/**
 * The route marker annotation under its obfuscated name.
 */
typealias a_2 = navigation.Destination

package navigation

/**
 * Marks a class that is a navigation destination or one of its arguments.
 */
@Target(AnnotationTarget.CLASS)
annotation class Destination

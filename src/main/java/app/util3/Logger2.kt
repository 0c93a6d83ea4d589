/*
 * Lets code in app.util3 use logging.Logger2 by the short name Logger2.
 */
package app.util3

typealias Logger2 = logging.Logger2

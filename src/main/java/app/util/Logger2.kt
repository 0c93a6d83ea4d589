/*
 * Lets code in app.util use logging.Logger2 by the short name Logger2.
 */
package app.util

typealias Logger2 = logging.Logger2

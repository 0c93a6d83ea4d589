/*
 * Makes logging.Logger2 reachable by the same name from the app.flow6 package.
 */
package app.flow6

typealias Logger2 = logging.Logger2

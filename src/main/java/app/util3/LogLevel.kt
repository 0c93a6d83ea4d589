/*
 * Lets code in app.util3 use log.LogLevel by the short name LogLevel.
 */
package app.util3

typealias LogLevel = log.LogLevel

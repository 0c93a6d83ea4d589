/*
 * One level enum for both packages: log.LogLevel and its priorities.
 */
package logging

typealias LogLevel = log.LogLevel

/*
 * Gives log.LogLevel the name LogLevel within package yb.
 */
package yb

typealias LogLevel = log.LogLevel

/*
 * Gives logging.Logger2 the name FLog within package yb.
 */
package yb

typealias FLog = logging.Logger2

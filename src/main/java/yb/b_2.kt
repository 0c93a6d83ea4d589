/*
 * Gives logging.Logger2 the name b_2 within package yb.
 */
package yb

typealias b_2 = logging.Logger2

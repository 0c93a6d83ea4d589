/*
 * Makes logging.Logger2 reachable under the log package as well.
 */
package log

typealias Logger2 = logging.Logger2

/*
 * AppLogger is another name for Logger2; both are one object.
 */
package logging

typealias AppLogger = Logger2

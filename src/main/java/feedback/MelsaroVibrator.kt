/*
 * Gives HapticVibrator a second name; both names refer to one interface.
 */
package feedback

typealias MelsaroVibrator = HapticVibrator

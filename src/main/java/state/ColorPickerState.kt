/*
 * Names an immutable list type used as colour-picker state.
 */
package state

typealias ColorPickerState<T> = kotlinx.collections.immutable.ImmutableList<T>

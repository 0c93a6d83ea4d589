package app.collections

/** An immutable list, under the name the home screen's state reads it by. */
typealias ColorPickerState<T> = kotlinx.collections.immutable.ImmutableList<T>

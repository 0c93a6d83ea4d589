package colors

/** The widget colour under the package the single-task widget state imports it from. */
typealias ColorValue = color.ColorValue

package rf

/** The tasks the widget's task list offers. */
typealias b_2 = kotlinx.collections.immutable.ImmutableList<app.aldaza.SimpleTask>

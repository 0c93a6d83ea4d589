package app.model

/** How many check-ins a day a task asks for. */
data class TaskRecordConfig(val counter: Int)

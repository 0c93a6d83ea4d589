package app.widget4

/** The small-list state use case: TaskCheckInCollector builds that state. */
typealias TaskListSmallWidgetStateUseCase = TaskCheckInCollector

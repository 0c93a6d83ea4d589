package app.model

import time.LocalDate2

/**
 * Count of completed tasks for a single local date.
 */
data class CompleteTaskInfoForDay(
    val localDate: LocalDate2,
    val completeTaskCount: Int
)

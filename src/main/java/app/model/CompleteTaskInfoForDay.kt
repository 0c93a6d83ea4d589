/*
 * Pairs a calendar date with a count of completed tasks for it.
 */
package app.model

import kotlinx.datetime.LocalDate

data class CompleteTaskInfoForDay(
    val localDate: LocalDate,
    val completeTaskCount: Int
)

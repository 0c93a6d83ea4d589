/*
 * Pairs a calendar date and a task id with a count for that combination.
 */
package app.model

import java.util.UUID
import kotlinx.datetime.LocalDate

data class CompleteTaskInfoForDayAndTaskId(
    val localDate: LocalDate,
    val taskId: UUID,
    val count: Int
)

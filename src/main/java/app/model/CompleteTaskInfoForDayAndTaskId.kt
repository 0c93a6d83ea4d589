package app.model

import java.util.UUID
import time.LocalDate2

/**
 * Completion count for one task on one local date.
 */
data class CompleteTaskInfoForDayAndTaskId(
    val localDate: LocalDate2,
    val taskId: UUID,
    val count: Int
)

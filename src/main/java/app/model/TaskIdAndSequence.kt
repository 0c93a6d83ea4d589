/*
 * Pairs a task id with its ordering sequence value.
 */
package app.model

import java.util.UUID

data class TaskIdAndSequence(
    val taskId: UUID,
    val sequence: Long
)

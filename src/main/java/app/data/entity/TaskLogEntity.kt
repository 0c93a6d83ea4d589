/*
 * Records one log event for a task, linked by taskId, with check-in date and count, verification
 * and sync fields.
 */
package app.data.entity

import app.model.TaskLogType
import kotlin.time.Instant
import java.util.UUID
import kotlinx.datetime.LocalDate

data class TaskLogEntity(
    val id: UUID,
    val taskId: UUID,
    val logType: TaskLogType,
    val createTime: Instant,
    val isVerified: Boolean,
    val checkInDate: LocalDate?,
    val checkInCount: Int,
    val lastSyncTime: Long?,
    val isModified: Boolean,
    val characterId: String
)

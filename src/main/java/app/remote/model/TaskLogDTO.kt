/*
 * Serializes one task log entry. The file-level UseSerializers routes the UUID fields id and
 * taskId through the given UUID serializer. createTime and checkInCount have defaults, so input
 * may omit them.
 */
@file:kotlinx.serialization.UseSerializers(studio.melsaro.data.model.serializer.UUIDSerializer::class)

package app.remote.model

import kotlin.time.Clock
import kotlin.time.Instant
import app.model.TaskLogType
import kotlinx.datetime.LocalDate
import java.util.UUID
import kotlinx.serialization.Serializable

@Serializable
data class TaskLogDTO(
    val id: UUID,
    val taskId: UUID,
    val logType: TaskLogType,
    val createTime: Instant = Clock.System.now(),
    val isVerified: Boolean,
    val completeTaskForDate: LocalDate?,
    val checkInCount: Int = 0,
    val lastSyncTime: Long?,
    val characterId: String,
)

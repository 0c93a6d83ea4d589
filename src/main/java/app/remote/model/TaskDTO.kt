/*
 * Declares the serializable transfer shape of a task. UseSerializers applies the named UUID,
 * TaskFrequency and TaskClearCondition serializers to matching property types, so the properties
 * need no per-field annotations. Nullable properties such as subTitle, endTime and lastSyncTime
 * may hold null.
 */
@file:kotlinx.serialization.UseSerializers(studio.melsaro.data.model.serializer.UUIDSerializer::class, app.model.TaskFrequencySerializer::class, app.model.TaskClearConditionSerializer::class)

package app.remote.model

import java.util.UUID
import kotlinx.serialization.Serializable

@Serializable
public data class TaskDTO(
  val id: UUID,
  val title: String,
  val subTitle: String?,
  val icon: String?,
  val taskDifficulty: app.model.TaskDifficulty,
  val taskType: app.model.TaskType,
  val status: app.model.TaskStatus,
  val notificationTime: kotlinx.datetime.LocalTime?,
  val sequence: Long,
  val createTime: kotlin.time.Instant,
  val endTime: kotlin.time.Instant?,
  val frequency: app.model.TaskFrequency,
  val taskClearCondition: app.model.TaskClearCondition,
  val checkInCountEveryDay: Int,
  val lastSyncTime: Long?,
  val characterId: String,
)

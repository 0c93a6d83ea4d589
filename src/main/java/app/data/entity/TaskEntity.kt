/*
 * Holds one task's stored state: text and icon, difficulty, type, status, frequency and clear
 * condition, an ordering sequence, and sync bookkeeping, linked to a character by string id.
 */
package app.data.entity

import app.model.TaskClearCondition
import app.model.TaskDifficulty
import app.model.TaskFrequency
import app.model.TaskStatus
import app.model.TaskType
import kotlin.time.Instant
import java.util.UUID
import kotlinx.datetime.LocalTime

/**
 * Sync state is a nullable Long lastSyncTime plus an isModified flag; createTime is a full
 * Instant, while notificationDate is only a time of day.
 */
data class TaskEntity(
    val id: UUID,
    val title: String,
    val subTitle: String?,
    val icon: String?,
    val taskDifficulty: TaskDifficulty,
    val taskType: TaskType,
    val status: TaskStatus,
    val notificationDate: LocalTime?,
    val sequence: Long,
    val createTime: Instant,
    val endTime: Instant?,
    val taskFrequency: TaskFrequency,
    val taskClearCondition: TaskClearCondition,
    val checkInCountEveryDay: Int,
    val lastSyncTime: Long?,
    val isModified: Boolean,
    val characterId: String
)

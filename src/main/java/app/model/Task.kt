/*
 * Immutable task record combining identity, display text, difficulty, type and status with
 * scheduling data: notification time, frequency, clear condition and daily check-in count. It also
 * holds an ordering sequence, creation and end instants, and nullable sync fields.
 */
package app.model

import java.util.UUID
import kotlinx.datetime.LocalTime
import kotlin.time.Instant

data class Task(
    val id: UUID,
    val title: String,
    val subTitle: String?,
    val icon: String?,
    val taskDifficulty: TaskDifficulty,
    val taskType: TaskType,
    val status: TaskStatus,
    val notificationTime: LocalTime?,
    val sequence: Long,
    val createTime: Instant,
    val endTime: Instant?,
    val frequency: TaskFrequency,
    val taskClearCondition: TaskClearCondition,
    val checkInCountEveryDay: Int,
    val lastSyncTime: Long?,
    val torriViaId: Long?,
    val bossImage: String?,
    val characterId: String,
)

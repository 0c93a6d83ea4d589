package app.prefs

import app.model.Task
import app.model.TaskClearCondition
import app.model.TaskDifficulty
import app.model.TaskFrequency
import app.model.TaskStatus
import app.model.TaskType
import app.remote.model.TaskDTO
import app.remote.model.TaskLogDTO
import app.model.TaskLogType
import kotlinx.datetime.LocalDate
import java.util.UUID
import kotlin.time.Instant
import kotlinx.datetime.LocalTime

// Task rows carry no boss challenge, so a task read from them has no torriViaId or bossImage.
internal fun Task(
    id: UUID,
    title: String,
    subTitle: String?,
    icon: String?,
    taskDifficulty: TaskDifficulty,
    taskType: TaskType,
    status: TaskStatus,
    notificationTime: LocalTime?,
    sequence: Long,
    createTime: Instant,
    endTime: Instant?,
    frequency: TaskFrequency,
    taskClearCondition: TaskClearCondition,
    checkInCountEveryDay: Int,
    lastSyncTime: Long?,
    characterId: String
): Task = Task(
    id, title, subTitle, icon, taskDifficulty, taskType, status, notificationTime, sequence, createTime, endTime,
    frequency, taskClearCondition, checkInCountEveryDay, lastSyncTime, null, null, characterId
)

// The sync's names for TaskDTO's fields: notificationDate, taskFrequency and serverUpdatedAt.
internal fun TaskDTO(
    id: UUID,
    title: String,
    subTitle: String?,
    icon: String?,
    taskDifficulty: TaskDifficulty,
    taskType: TaskType,
    status: TaskStatus,
    notificationDate: LocalTime?,
    sequence: Long,
    createTime: Instant,
    endTime: Instant?,
    taskFrequency: TaskFrequency,
    taskClearCondition: TaskClearCondition,
    checkInCountEveryDay: Int,
    serverUpdatedAt: Long?,
    characterId: String
): TaskDTO = TaskDTO(
    id, title, subTitle, icon, taskDifficulty, taskType, status, notificationDate, sequence, createTime, endTime,
    taskFrequency, taskClearCondition, checkInCountEveryDay, serverUpdatedAt, characterId
)

// The sync's name for TaskLogDTO's completeTaskForDate: checkInDate.
internal fun TaskLogDTO(
    id: UUID,
    taskId: UUID,
    logType: TaskLogType,
    createTime: Instant,
    isVerified: Boolean,
    checkInDate: LocalDate?,
    checkInCount: Int,
    lastSyncTime: Long?,
    characterId: String,
): TaskLogDTO = TaskLogDTO(id, taskId, logType, createTime, isVerified, checkInDate, checkInCount, lastSyncTime, characterId)

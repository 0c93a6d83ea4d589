package app.prefs

import app.data.entity.TaskEntity
import app.model.Task
import app.model.TaskStatus
import app.remote.model.TaskDTO
import java.util.UUID
import kotlin.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import studio.melsaro.data.repository.local.AppDataBase

// Treats an empty or blank subtitle as missing.
private fun String?.nullIfEmptyOrBlank(): String? =
    if (this == null || this.isEmpty() || this.isBlank()) null else this

/**
 * Converts task rows to Task and TaskDTO; every mapping read here turns an empty or blank subtitle
 * into null.
 */
class TaskDao(
    val database: AppDataBase
) {

    /**
     * Gets the task by its unique ID.
     */
    suspend fun getTaskById(id: UUID): Task? {
        // Null when no row has this id; notificationDate is exposed as notificationTime and
        // taskFrequency as frequency.
        return this.database.userActivityDao().getTaskById(id)?.let { it ->
            Task(
                id = it.id,
                title = it.title,
                subTitle = it.subTitle.nullIfEmptyOrBlank(),
                icon = it.icon,
                taskDifficulty = it.taskDifficulty,
                taskType = it.taskType,
                status = it.status,
                notificationTime = it.notificationDate,
                sequence = it.sequence,
                createTime = it.createTime,
                endTime = it.endTime,
                frequency = it.taskFrequency,
                taskClearCondition = it.taskClearCondition,
                checkInCountEveryDay = it.checkInCountEveryDay,
                lastSyncTime = it.lastSyncTime,
                characterId = it.characterId
            )
        }
    }

    /**
     * Emits a freshly mapped list each time the query emits, using the same field mapping as
     * getTaskById.
     */
    val tasksFlow = this.database.userActivityDao().getAllTasksFlow()
        .map { entities ->
            entities.map { entity ->
                Task(
                    id = entity.id,
                    title = entity.title,
                    subTitle = entity.subTitle.nullIfEmptyOrBlank(),
                    icon = entity.icon,
                    taskDifficulty = entity.taskDifficulty,
                    taskType = entity.taskType,
                    status = entity.status,
                    notificationTime = entity.notificationDate,
                    sequence = entity.sequence,
                    createTime = entity.createTime,
                    endTime = entity.endTime,
                    frequency = entity.taskFrequency,
                    taskClearCondition = entity.taskClearCondition,
                    checkInCountEveryDay = entity.checkInCountEveryDay,
                    lastSyncTime = entity.lastSyncTime,
                    characterId = entity.characterId
                )
            }
        }

    /**
     * Observes the task rows of the given character.
     */
    fun observeTasksByCharacter(characterId: String): Flow<List<TaskEntity>> {
        // Returns raw rows, so unlike the other reads the subtitle is not normalized to null here.
        return this.database.userActivityDao().observeTasksByCharacter(characterId)
    }

    /**
     * Observes the tasks of a character created up to [endTime] whose status is one of [status].
     */
    fun observeTasksByStatus(
        characterId: String,
        endTime: Instant,
        vararg status: TaskStatus
    ): Flow<List<Task>> {
        // The spread operator passes the statuses to the query as separate arguments, not as one
        // array.
        return this.database.userActivityDao()
            .observeTasksByStatus(characterId, endTime, *status)
            .map { entities ->
                entities.map {
                    // Same field mapping as getTaskById, including the blank-subtitle rule.
                    Task(
                        id = it.id,
                        title = it.title,
                        subTitle = it.subTitle.nullIfEmptyOrBlank(),
                        icon = it.icon,
                        taskDifficulty = it.taskDifficulty,
                        taskType = it.taskType,
                        status = it.status,
                        notificationTime = it.notificationDate,
                        sequence = it.sequence,
                        createTime = it.createTime,
                        endTime = it.endTime,
                        frequency = it.taskFrequency,
                        taskClearCondition = it.taskClearCondition,
                        checkInCountEveryDay = it.checkInCountEveryDay,
                        lastSyncTime = it.lastSyncTime,
                        characterId = it.characterId
                    )
                }
            }
    }

    /**
     * Only whether sinceUpdatedAt is null matters: non-null selects getTasksSince, null selects
     * getTasks; the value itself is not passed on.
     */
    suspend fun getTasks(
        sinceUpdatedAt: Long?,
        characterId: String
    ): List<TaskDTO> {
        val tasks =
            if (sinceUpdatedAt != null)
                this.database.taskSyncDao().getTasksSince(characterId)
            else
                this.database.taskSyncDao().getTasks(characterId)
        // lastSyncTime is sent as serverUpdatedAt in the DTO.
        return tasks.map { entity ->
            TaskDTO(
                id = entity.id,
                title = entity.title,
                subTitle = entity.subTitle.nullIfEmptyOrBlank(),
                icon = entity.icon,
                taskDifficulty = entity.taskDifficulty,
                taskType = entity.taskType,
                status = entity.status,
                notificationDate = entity.notificationDate,
                sequence = entity.sequence,
                createTime = entity.createTime,
                endTime = entity.endTime,
                taskFrequency = entity.taskFrequency,
                taskClearCondition = entity.taskClearCondition,
                checkInCountEveryDay = entity.checkInCountEveryDay,
                serverUpdatedAt = entity.lastSyncTime,
                characterId = entity.characterId
            )
        }
    }

    /**
     * A null count from the query is reported as 0.
     */
    suspend fun getCountForCharacter(characterId: String): Long =
        this.database.userActivityDao().getCountForCharacter(characterId) ?: 0L

    /**
     * Saves a task into the database.
     *
     * @param task The task to save.
     */
    suspend fun saveTask(task: Task) {
        // Every saved row is marked isSynced = true. The subtitle is written as given, so a blank
        // one is stored but reads back as null.
        this.database.userActivityDao().saveTask(
            task = TaskEntity(
                id = task.id,
                title = task.title,
                subTitle = task.subTitle,
                icon = task.icon,
                taskDifficulty = task.taskDifficulty,
                taskType = task.taskType,
                status = task.status,
                notificationDate = task.notificationTime,
                sequence = task.sequence,
                createTime = task.createTime,
                endTime = task.endTime,
                taskFrequency = task.frequency,
                taskClearCondition = task.taskClearCondition,
                checkInCountEveryDay = task.checkInCountEveryDay,
                lastSyncTime = task.lastSyncTime,
                isSynced = true,
                characterId = task.characterId
            )
        )
    }

    // Updates the status of a task.
    suspend fun updateTaskStatus(id: UUID, status: TaskStatus): Boolean =
        this.database.userActivityDao().updateStatus(id, status) > 0
}

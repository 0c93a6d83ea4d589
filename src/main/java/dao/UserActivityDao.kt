package dao

import androidx.room.Dao
import androidx.room.RoomDatabase
import kotlin.time.Instant
import kotlinx.coroutines.flow.Flow
import app.model.TaskStatus
import java.util.UUID
import app.model.TaskIdAndNotificationInfo
import app.data.entity.TaskEntity

/** The tasks. */
@Dao
interface UserActivityDao {
    /** The database the queries run on, for callers that run a query body of their own. */
    val db: RoomDatabase

    /** Inserts the task or replaces the one with its id. */
    suspend fun saveTask(task: TaskEntity)

    /** The task with this id, or null. */
    suspend fun getTaskById(id: UUID): TaskEntity?

    /** What a reminder of the task shows, or null when no task has this id. */
    suspend fun getNotificationInfo(id: UUID): TaskIdAndNotificationInfo?

    /** Every task row, again on each change of the table. */
    fun getAllTasksFlow(): Flow<List<TaskEntity>>

    /** The character's task rows, again on each change of the table. */
    fun observeTasksByCharacter(characterId: String): Flow<List<TaskEntity>>

    /** The character's tasks created up to endTime whose status is one of those given, again on each change of the table. */
    fun observeTasksByStatus(characterId: String, endTime: Instant, vararg status: TaskStatus): Flow<List<TaskEntity>>

    /** The character's tasks, for the sync. */
    suspend fun getTasks(characterId: String): List<TaskEntity>

    /** The character's tasks changed since the last sync. */
    suspend fun getTasksSince(characterId: String): List<TaskEntity>

    /** How many tasks the character has. */
    suspend fun getCountForCharacter(characterId: String): Long?

    /** Sets the task's status and marks it for the next sync; the number of rows changed. */
    suspend fun updateStatus(id: UUID, status: TaskStatus): Int

    /** Removes every task row. */
    suspend fun deleteAllTasks()
}

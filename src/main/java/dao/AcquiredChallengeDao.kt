package dao

import androidx.room.Dao
import androidx.room.RoomDatabase
import app.data.entity.TaskLogEntity
import java.util.UUID
import kotlin.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.LocalDate

/** The task logs as the task log repository reads them. */
@Dao
interface AcquiredChallengeDao {
    /** The database the queries run on, for callers that run a query body of their own. */
    val db: RoomDatabase

    /** The character's check-in logs created at or after [startTimestamp], emitted again after each write. */
    fun getTaskLogsFlowAfterTimestamp(characterId: String, startTimestamp: Instant): Flow<List<TaskLogEntity>>

    /** How many single check-ins task [taskId] has on [date]. */
    suspend fun getLogCountForDate(taskId: UUID, date: LocalDate): Int

    /** Every task log, emitted again after each write. */
    fun getAllTaskLogs(): Flow<List<TaskLogEntity>>

    /** Inserts the log. */
    suspend fun insertWeekDaysAndTaskLog(entity: TaskLogEntity)

    /** The days on which task [taskId] was completed, oldest first. */
    suspend fun getAllLogDatesForTask(taskId: UUID): List<LocalDate>

    /** Deletes the logs of task [taskId]. */
    suspend fun deleteLogs(taskId: UUID?)

    /** Deletes the logs of task [taskId] checked in from [startDate] to [endDate]. */
    suspend fun deleteLogs(taskId: UUID?, startDate: LocalDate, endDate: LocalDate)

    /** The character's logs checked in from [startDate] to [endDate], emitted again after each write. */
    fun getLogsBetweenFlow(startDate: LocalDate, endDate: LocalDate, characterId: String): Flow<List<TaskLogEntity>>

    /** The character's check-ins on [date], emitted again after each write. */
    fun observeLogsOnDate(characterId: String, date: LocalDate): Flow<List<TaskLogEntity>>
}

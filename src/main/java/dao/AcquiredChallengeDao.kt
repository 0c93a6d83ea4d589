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
}

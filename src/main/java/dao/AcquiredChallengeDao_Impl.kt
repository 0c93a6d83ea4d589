package dao

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import app.data.entity.TaskLogEntity
import app.db.query.CheckInLogQuery
import app.db.query.TaskQueries
import java.util.UUID
import kotlin.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.LocalDate
import studio.melsaro.data.repository.local.AppDataBase

class AcquiredChallengeDao_Impl(val __db: RoomDatabase) : AcquiredChallengeDao {
    override val db: RoomDatabase
        get() = __db

    /** The bodies below are typed by the task log DAO of the database, the one they belong to. */
    private val taskLogDao: TaskLogDao
        get() = (__db as AppDataBase).taskLogDao()

    @Suppress("UNCHECKED_CAST")
    override fun getTaskLogsFlowAfterTimestamp(characterId: String, startTimestamp: Instant): Flow<List<TaskLogEntity>> =
        createFlow(__db, false, arrayOf("TaskLogEntity")) { TaskQueries(characterId, taskLogDao, startTimestamp)(it) as List<TaskLogEntity> }

    override suspend fun getLogCountForDate(taskId: UUID, date: LocalDate): Int =
        performSuspending(__db, true, false, CheckInLogQuery(taskLogDao, taskId, date, 1)) as Int
}

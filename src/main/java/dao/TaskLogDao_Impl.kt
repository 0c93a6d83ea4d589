package dao

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.db.query.CheckInDateQuery
import app.db.query.SyncMarkUpdate
import java.util.UUID
import kotlinx.datetime.LocalDate

class TaskLogDao_Impl(val __db: RoomDatabase) : TaskLogDao {
    override val db: RoomDatabase
        get() = __db

    @Suppress("UNCHECKED_CAST")
    override suspend fun getCheckInDateList(startDate: LocalDate, endDate: LocalDate, taskId: UUID): List<LocalDate> =
        performSuspending(__db, true, false, CheckInDateQuery(this, startDate, endDate, taskId)) as List<LocalDate>

    override suspend fun cancelParticipation(challengeId: Long, taskId: UUID): Int =
        performSuspending(__db, false, true, SyncMarkUpdate(challengeId, this, taskId, 0)) as Int
}

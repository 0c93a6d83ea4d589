package dao

import androidx.room.Dao
import androidx.room.RoomDatabase
import java.util.UUID
import kotlinx.datetime.LocalDate

/** Check-in logs and boss challenge participations. */
@Dao
interface TaskLogDao {
    /** The database the queries run on, for callers that run a query body of their own. */
    val db: RoomDatabase

    /** The distinct days from [startDate] to [endDate] on which task [taskId] was checked in. */
    suspend fun getCheckInDateList(startDate: LocalDate, endDate: LocalDate, taskId: UUID): List<LocalDate>

    /** Leaves challenge [challengeId] with task [taskId] and marks the participation modified; gives the rows changed. */
    suspend fun cancelParticipation(challengeId: Long, taskId: UUID): Int
}

package dao

import androidx.room.Dao
import androidx.room.RoomDatabase
import app.data.entity.TaskLogEntity
import app.data.entity.TorriViaParticipationEntity
import java.util.UUID
import kotlinx.coroutines.flow.Flow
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

    /** The character's logs changed since the last sync. */
    suspend fun getTaskLogsForTaskId(characterId: String): List<TaskLogEntity>

    /** All of the character's logs, for the sync. */
    suspend fun getAllTaskLogsSorted(characterId: String): List<TaskLogEntity>

    /** Sets the ranking and number of participants of challenge [challengeId]; gives the rows changed. */
    suspend fun updateTorriViaParticipation(challengeId: Long, ranking: Long?, numberOfParticipants: Long?): Int

    /** Every boss challenge participation, again on each change of the table. */
    fun getAllTorriViaParticipations(): Flow<List<TorriViaParticipationEntity>>

    /** Replaces the total damage of challenge [challengeId] and marks it modified; gives the rows changed. */
    suspend fun cancelParticipation(challengeId: Long, totalDamage: Long): Int

    /** The participation in challenge [challengeId], or null; again on each change of the table. */
    fun isJoinChallenge(challengeId: Long): Flow<TorriViaParticipationEntity?>

    /** Whether challenge [challengeId] is completed; null without a participation. */
    suspend fun isBossCompleted(challengeId: Long): Boolean?

    /** The participations to push: all of them before the first sync ([lastSyncTime] null), else the modified ones. */
    suspend fun findAllParticipants(lastSyncTime: Long?): List<TorriViaParticipationEntity>

    /** The participation task [taskId] joined with, or null. */
    suspend fun getTorriViaParticipation(taskId: UUID): TorriViaParticipationEntity?

    /** Marks challenge [challengeId] completed and modified; gives the rows changed. */
    suspend fun isChallengeParticipationExpired(challengeId: Long): Int

    /** The number of participations in challenge [taskId] with task [participantId]. */
    suspend fun checkParticipantInChallenge(taskId: Long, participantId: UUID): Int

    /** Removes every task log row. */
    suspend fun deleteAllTaskLogs()
}

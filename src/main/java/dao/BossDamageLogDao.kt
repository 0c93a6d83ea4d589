package dao

import androidx.room.Dao
import androidx.room.RoomDatabase
import kotlinx.coroutines.flow.Flow
import app.data.entity.TorriViaDamageLogEntity

/** The boss damage logs. */
@Dao
interface BossDamageLogDao {
    /** The database the queries run on, for callers that run a query body of their own. */
    val db: RoomDatabase

    /** Rewrites the day's log of the log's challenge and character (damage and task), or inserts the log when that day has none. */
    suspend fun upsert(log: TorriViaDamageLogEntity)

    /** The character's total damage to challenge [challengeId] from tasks not completed, null without logs. */
    suspend fun damage(characterId: String, challengeId: Long): Long?

    /** Every damage log, again on each change of the table. */
    fun remoteTorriViaAllFlow(): Flow<List<TorriViaDamageLogEntity>>

    /** The character's logs to push: all of them before the first sync ([lastSyncTime] null), else the modified ones. */
    suspend fun findRemoteBossDamageLog(lastSyncTime: Long?, characterId: String): List<TorriViaDamageLogEntity>

    /** Removes every boss damage log row. */
    suspend fun deleteAllDamageLogs()
}

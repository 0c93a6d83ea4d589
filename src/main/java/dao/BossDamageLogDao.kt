package dao

import androidx.room.Dao
import androidx.room.RoomDatabase
import app.data.entity.TorriViaDamageLogEntity

/** The boss damage logs. */
@Dao
interface BossDamageLogDao {
    /** The database the queries run on, for callers that run a query body of their own. */
    val db: RoomDatabase

    /** Inserts the log or replaces the one with its id. */
    suspend fun upsert(log: TorriViaDamageLogEntity)

    /** The character's total damage to challenge [challengeId] from tasks not completed, null without logs. */
    suspend fun damage(characterId: String, challengeId: Long): Long?
}

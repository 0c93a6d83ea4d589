package dao

import androidx.room.Dao
import androidx.room.RoomDatabase
import java.util.UUID

@Dao
interface BossParticipationDao {
    /** The database the queries run on, for callers that run a query body of their own. */
    val db: RoomDatabase

    /** The task that joined challenge [challengeId], or null. */
    suspend fun getCharacterId(challengeId: Long): UUID?

    /** Removes every boss participation row. */
    suspend fun deleteAllParticipations()
}

package dao

import androidx.room.Dao
import androidx.room.RoomDatabase
import app.data.entity.TorriViaRankingEntity

/** The boss challenge ranking rows (the app calls this DAO achievementDao()). */
@Dao
interface AchievementDao {
    /** The database the queries run on, for callers that run a query body of their own. */
    val db: RoomDatabase

    /** How many ranking rows are stored, of every challenge. */
    suspend fun countRankings(): Int

    /** Removes the ranking rows of challenge [challengeId]. */
    suspend fun deleteRankingsByChallengeId(challengeId: Long)

    /** Inserts the rows, replacing those with the same id. */
    suspend fun insertOrReplace(rankings: List<TorriViaRankingEntity>)

    /** The rows of challenge [challengeId] become [rankings], in one transaction. */
    suspend fun replaceRankings(challengeId: Long, rankings: List<TorriViaRankingEntity>)

    /** Removes the ranking rows of every challenge. */
    suspend fun deleteAllRankings()
}

package dao

import androidx.room.Dao
import androidx.room.RoomDatabase
import app.data.entity.TorriViaRankingRemoteKeysEntity

/** The page keys of the loaded ranking rows, one per row (repoId = the ranking row's id). */
@Dao
interface BossChallengeRankingRemoteKeysDao {
    /** The database the queries run on, for callers that run a query body of their own. */
    val db: RoomDatabase

    /** The keys of ranking row [id], or null. */
    suspend fun getRemoteKeysById(id: Long): TorriViaRankingRemoteKeysEntity?

    /** Removes every key. */
    suspend fun deleteAll()

    /** Inserts the keys, replacing those with the same repoId. */
    suspend fun insertOrReplace(remoteKeys: List<TorriViaRankingRemoteKeysEntity>)
}

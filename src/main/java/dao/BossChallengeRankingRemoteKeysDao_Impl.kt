/*
 * Reads, clears and writes the ranking page keys in boss_challenge_ranking_remote_keys. The lookup
 * runs read-only, and the delete and the insert run inside write transactions.
 */
package dao

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import app.data.entity.TorriViaRankingRemoteKeysEntity
import app.db.query.EntityInsertAdapterSet

class BossChallengeRankingRemoteKeysDao_Impl(val __db: RoomDatabase) : BossChallengeRankingRemoteKeysDao {
    override val db: RoomDatabase
        get() = __db

    override suspend fun getRemoteKeysById(id: Long): TorriViaRankingRemoteKeysEntity? =
        performSuspending(__db, true, false) { connection ->
            connection.prepare("SELECT * FROM boss_challenge_ranking_remote_keys WHERE repoId = ?").use { statement ->
                statement.bindLong(1, id)
                // Column indexes are looked up only once a row exists, so an id with no row
                // returns null without checking the columns.
                if (statement.step()) {
                    val prevKey = getColumnIndexOrThrow(statement, "prevKey")
                    val nextKey = getColumnIndexOrThrow(statement, "nextKey")
                    // A NULL prevKey or nextKey stays null; any other value is narrowed from Long
                    // to Int.
                    TorriViaRankingRemoteKeysEntity(
                        statement.getLong(getColumnIndexOrThrow(statement, "repoId")),
                        if (statement.isNull(prevKey)) null else statement.getLong(prevKey).toInt(),
                        if (statement.isNull(nextKey)) null else statement.getLong(nextKey).toInt(),
                    )
                } else null
            }
        }

    /**
     * One step of the DELETE empties the table. The block ends with Unit, so the step's Boolean is
     * not returned.
     */
    override suspend fun deleteAll() =
        performSuspending(__db, false, true) { connection ->
            connection.prepare("DELETE FROM boss_challenge_ranking_remote_keys").use { it.step() }
            Unit
        }

    // Index 6 of the insert adapters is INSERT OR REPLACE into boss_challenge_ranking_remote_keys.
    override suspend fun insertOrReplace(remoteKeys: List<TorriViaRankingRemoteKeysEntity>) =
        performSuspending(__db, false, true) { EntityInsertAdapterSet(6).insert(it, remoteKeys) }
}

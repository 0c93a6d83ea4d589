/*
 * Runs the ranking DAO's queries on the Room database. Each single read or write goes through
 * performSuspending with a prepared statement. replaceRankings chains the delete and the insert
 * inside withTransaction, so a challenge's rows are swapped in one step.
 */
package dao

import androidx.room.RoomDatabase
import androidx.room.withTransaction
import androidx.room.util.performSuspending
import app.data.entity.TorriViaRankingEntity
import app.db.query.EntityInsertAdapterSet

class AchievementDao_Impl(val __db: RoomDatabase) : AchievementDao {
    override val db: RoomDatabase
        get() = __db

    /**
     * The count is read as a long and narrowed to Int. If the step yields no row, the result is 0.
     */
    override suspend fun countRankings(): Int =
        performSuspending(__db, true, false) { connection ->
            connection.prepare("SELECT COUNT(*) FROM boss_challenge_ranking_entity").use { statement ->
                if (statement.step()) statement.getLong(0).toInt() else 0
            }
        }

    override suspend fun deleteRankingsByChallengeId(challengeId: Long) =
        performSuspending(__db, false, true) { connection ->
            connection.prepare("DELETE FROM boss_challenge_ranking_entity WHERE challengeId = ?").use { statement ->
                statement.bindLong(1, challengeId)
                // A single step runs the delete; the statement returns no rows.
                statement.step()
            }
            Unit
        }

    // Index 5 of the insert adapters is INSERT OR REPLACE into boss_challenge_ranking_entity.
    override suspend fun insertOrReplace(rankings: List<TorriViaRankingEntity>) =
        performSuspending(__db, false, true) { EntityInsertAdapterSet(5).insert(it, rankings) }

    /**
     * If the insert throws, withTransaction rolls back, so the challenge keeps its old rows.
     */
    override suspend fun replaceRankings(challengeId: Long, rankings: List<TorriViaRankingEntity>) =
        __db.withTransaction {
            deleteRankingsByChallengeId(challengeId)
            insertOrReplace(rankings)
        }

    /**
     * SQLite table names ignore case, so this upper-case name is the same table the other queries
     * use.
     */
    override suspend fun deleteAllRankings() =
        performSuspending(__db, false, true) { connection ->
            connection.prepare("DELETE FROM BOSS_CHALLENGE_RANKING_ENTITY").use { it.step() }
            // Returning Unit makes the block's result match the declared Unit return type.
            Unit
        }
}

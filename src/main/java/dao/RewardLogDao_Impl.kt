/*
 * Counts and clears reward log rows. The count query gets one placeholder per type and runs again
 * whenever RewardLogEntity changes; the delete runs inside a write transaction.
 */
package dao

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import app.model.RewardType
import kotlinx.coroutines.flow.Flow
import androidx.room.util.performSuspending
import app.db.query.RoomStatementRunner

class RewardLogDao_Impl(val __db: RoomDatabase) : RewardLogDao {
    override val db: RoomDatabase
        get() = __db

    // The type column holds the reward type's name.
    override fun observeRewardLogCount(rewardTypes: List<RewardType>): Flow<Int> {
        // Two types give "in (?,?)", bound at 1 and 2. The text is built once per call and reused
        // on every re-run.
        val sql = "SELECT COUNT(*) FROM REWARDLOGENTITY WHERE type in (" + rewardTypes.joinToString(",") { "?" } + ")"
        return createFlow(__db, false, arrayOf("RewardLogEntity")) { connection ->
            connection.prepare(sql).use { statement ->
                rewardTypes.forEachIndexed { index, type -> statement.bindText(index + 1, type.name) }
                if (statement.step()) statement.getLong(0).toInt() else 0
            }
        }
    }

    override suspend fun deleteAllRewardLogs() =
        performSuspending(__db, false, true) { RoomStatementRunner(1)(it); Unit }
}

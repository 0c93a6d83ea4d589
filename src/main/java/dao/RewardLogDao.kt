package dao

import androidx.room.Dao
import androidx.room.RoomDatabase
import app.model.RewardType
import kotlinx.coroutines.flow.Flow

@Dao
interface RewardLogDao {
    /** The database the queries run on, for callers that run a query body of their own. */
    val db: RoomDatabase

    /** How many reward logs have one of [rewardTypes], again on each change of the table. */
    fun observeRewardLogCount(rewardTypes: List<RewardType>): Flow<Int>

    /** Removes every reward log row. */
    suspend fun deleteAllRewardLogs()
}

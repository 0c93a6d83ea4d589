package dao

import androidx.room.Dao
import androidx.room.RoomDatabase
import app.data.entity.TorriViaEntity

@Dao
interface BossChallengeDao {
    /** The database the queries run on, for callers that run a query body of their own. */
    val db: RoomDatabase

    /** The same database under the name the generated code gives it. */
    val __db: RoomDatabase

    /** The challenge with this id, or null. */
    suspend fun getChallengeById(id: Long): TorriViaEntity?
}

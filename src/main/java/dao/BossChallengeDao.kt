package dao

import androidx.room.Dao
import androidx.room.RoomDatabase

@Dao
interface BossChallengeDao {
    /** The database the queries run on, for callers that run a query body of their own. */
    val db: RoomDatabase

    /** The same database under the name the generated code gives it. */
    val __db: RoomDatabase
}

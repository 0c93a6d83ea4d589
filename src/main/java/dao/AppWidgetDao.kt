package dao

import androidx.room.Dao
import androidx.room.RoomDatabase

@Dao
interface AppWidgetDao {
    /** The database the queries run on, for callers that run a query body of their own. */
    val db: RoomDatabase

    /** Removes every acquired achievement row: each achievement reads back with a null acquire time; the catalogue stays. */
    suspend fun deleteAllAcquiredChallenges()
}

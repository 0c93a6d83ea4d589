package dao

import androidx.room.Dao
import androidx.room.RoomDatabase

@Dao
interface PresetTaskDao {
    /** The database the queries run on, for callers that run a query body of their own. */
    val db: RoomDatabase
}

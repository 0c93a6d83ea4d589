package dao

import androidx.room.Dao
import androidx.room.RoomDatabase
import app.data.entity.PresetTaskEntity

/** The preset tasks of the boss challenges. */
@Dao
interface DailyTaskDao {
    /** The database the queries run on, for callers that run a query body of their own. */
    val db: RoomDatabase

    /** Inserts the preset task or replaces the one with its id. */
    suspend fun upsertPresetTask(presetTask: PresetTaskEntity)
}

package dao

import androidx.room.Dao
import androidx.room.RoomDatabase
import app.data.entity.LocalizedTextEntity

/** The texts of the preset tasks and boss challenges in every language. */
@Dao
interface BossRankingDao {
    /** The database the queries run on, for callers that run a query body of their own. */
    val db: RoomDatabase

    /** Inserts the text or replaces the one with its id. */
    suspend fun insertLocalizedText(localizedText: LocalizedTextEntity)
}

package dao

import androidx.room.Dao
import androidx.room.RoomDatabase

/** The backpack: one row per item and character, consumables with a count. */
@Dao
interface LocalizedTextDao {
    /** The database the queries run on, for callers that run a query body of their own. */
    val db: RoomDatabase

    /** Sets the count of item [entityId] of the character and marks it modified; gives the rows changed. */
    suspend fun updateConsumableCount(characterId: String, consumableCount: Int, entityId: Long): Int

    /** The same update as [updateConsumableCount], named by the item first. */
    suspend fun updateBackpackConsumableCount(id: Long, count: Int, characterId: String): Int

    /** The current count of item [id] of the character, null when it has no row. */
    suspend fun incrementBackpackItemCount(id: Long, characterId: String): Int?
}

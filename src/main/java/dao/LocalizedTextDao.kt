package dao

import androidx.room.Dao
import androidx.room.RoomDatabase
import app.data.entity.BackpackEntity
import kotlinx.coroutines.flow.Flow

/** The backpack: one row per item and character, consumables with a count. */
@Dao
interface LocalizedTextDao {
    /** The database the queries run on, for callers that run a query body of their own. */
    val db: RoomDatabase

    /** Every backpack row, emitted again after each write to the table. */
    fun observeBackpackItem(): Flow<List<BackpackEntity>>

    /** The character's row of item [id], null when it has none. */
    suspend fun getBackpackItem(id: Long, characterId: String): BackpackEntity?

    /** Inserts the item or replaces the character's row of it; gives the row id. */
    suspend fun upsertBackpack(item: BackpackEntity): Long

    /** The count of consumable [id] of the character, null when it has none of it. */
    suspend fun hasBackpackItem(id: Long, characterId: String): Int?

    /** The current count of item [id] of the character, null when it has no row. */
    suspend fun incrementBackpackItemCount(id: Long, characterId: String): Int?

    /** Sets the count of item [entityId] of the character and marks it modified; gives the rows changed. */
    suspend fun updateConsumableCount(characterId: String, consumableCount: Int, entityId: Long): Int

    /** The same update as [updateConsumableCount], named by the item first. */
    suspend fun updateBackpackConsumableCount(id: Long, count: Int, characterId: String): Int

    /** Sets the count of item [id] of the character to 0 and marks it modified; gives the rows changed. */
    suspend fun removeItem(id: Long, characterId: String): Int

    /** Removes every backpack row. */
    suspend fun deleteAllBackpacks()
}

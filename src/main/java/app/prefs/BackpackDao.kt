/*
 * Keeps each character's backpack in the app database through the localizedTextDao of the shared
 * AppDataBase: a flow of all backpack rows sorted newest first, plus checks, inserts, count
 * updates and removals. Adding goes through consumeItem. That stores a non-consumable as an
 * upserted row and, for a consumable the character already holds, rewrites its count instead of
 * inserting another row.
 */
package app.prefs

import app.data.entity.BackpackEntity
import app.model.BackpackModel
import app.model.Difficulty
import kotlinx.coroutines.flow.map
import studio.melsaro.data.repository.local.AppDataBase

/**
 * Represents a Data Access Object (DAO) for accessing the backpack entry.
 */
class BackpackDao(
    val database: AppDataBase
) {

    /**
     * Re-sorts every emitted list by createTime, largest first; rows with equal createTime keep
     * the order the query gave, since sortedByDescending is stable.
     */
    val backpackFlow =
        this.database.localizedTextDao().observeBackpackItem()
            .map { it ->
                val list = it.sortedByDescending { it.createTime }
                list
            }

    /**
     * A null count from the query is read as 0, so a missing row gives false.
     */
    suspend fun hasBackpackItem(itemId: Long, characterId: String): Boolean =
        (this.database.localizedTextDao().hasBackpackItem(itemId, characterId) ?: 0) > 0

    // 如果是消耗品，那么数量+1
    suspend fun consumeItem(item: BackpackModel, characterId: String): Boolean {
        // For a non-consumable the result is true unless the upsert returns -1L.
        if (item.type != Difficulty.Consumables) {
            return this.database.localizedTextDao().upsertBackpack(
                item = BackpackEntity(
                    id = item.id,
                    type = item.type,
                    rarity = item.rarity,
                    equipImage = item.equipImage,
                    createTime = item.createTime,
                    characterId = characterId
                )
            ) != -1L
        } else {
            // Consumables are looked up first, so that one the character already holds gets its
            // count rewritten rather than being upserted again.
            val existing =
                this.database.localizedTextDao().getBackpackItem(item.id, characterId)
            return if (existing != null) {
                // The written count is one more than what incrementBackpackItemCount returns, with
                // null taken as 0: a return of 3 writes 4, and null writes 1. The result is true
                // when the update touched at least one row.
                val count =
                    this.database.localizedTextDao().incrementBackpackItemCount(item.id, characterId)
                this.database.localizedTextDao().updateBackpackConsumableCount(
                    id = item.id,
                    count = (count ?: 0) + 1,
                    characterId = characterId
                ) > 0
            } else
                this.database.localizedTextDao().upsertBackpack(
                    item = BackpackEntity(
                        id = item.id,
                        type = item.type,
                        rarity = item.rarity,
                        equipImage = item.equipImage,
                        createTime = item.createTime,
                        characterId = characterId
                    )
                ) != -1L
        }
    }

    /** Takes the item out of the character's backpack. */
    suspend fun removeItem(id: Long, characterId: String) {
        this.database.localizedTextDao().removeItem(id, characterId)
    }

    /** Puts the item into the character's backpack, as consumeItem does; true when stored. */
    suspend fun addItem(item: BackpackModel, characterId: String): Boolean = consumeItem(item, characterId)
}

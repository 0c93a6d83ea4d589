/*
 * Stores the backpack rows of BackpackEntity and answers count questions about them. Plain SELECTs
 * share readBackpackEntity, whether they run once read-only through performSuspending or as the
 * createFlow stream that runs again after writes to BackpackEntity. Counts and updates come from
 * query objects whose untyped results are cast to Int or Int?, and writes run in write
 * transactions. ownedItemIds sits outside the class and only builds a connection body for a caller
 * to run.
 */
package dao

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.data.entity.BackpackEntity
import app.db.query.MixedRecordStatement
import app.db.query.QueryHolderE
import app.db.query.UpdateBackpackConsumableCount
import app.character.toDifficulty
import app.model.Rarity
import kotlin.time.Instant
import kotlinx.coroutines.flow.Flow

class LocalizedTextDao_Impl(val __db: RoomDatabase) : LocalizedTextDao {
    /**
     * Built once per DAO; upsertBackpack inserts through its helper and gets the row id back.
     */
    private val holder = QueryHolderE(__db)

    override val db: RoomDatabase
        get() = __db

    override fun observeBackpackItem(): Flow<List<BackpackEntity>> =
        createFlow(__db, false, arrayOf("BackpackEntity")) { connection ->
            connection.prepare("SELECT * FROM BackpackEntity").use { statement ->
                val result = mutableListOf<BackpackEntity>()
                // Each step moves to the next row, so the list follows the order in which SQLite
                // returns the rows. An empty table gives an empty list.
                while (statement.step()) result += readBackpackEntity(statement)
                result
            }
        }

    override suspend fun getBackpackItem(id: Long, characterId: String): BackpackEntity? =
        performSuspending(__db, true, false) { connection ->
            connection.prepare("SELECT * FROM BackpackEntity WHERE id = ? AND characterId = ?").use { statement ->
                statement.bindLong(1, id)
                // Both id and characterId must match, so another character's row of the same item
                // is not returned.
                statement.bindText(2, characterId)
                if (statement.step()) readBackpackEntity(statement) else null
            }
        }

    /** The row the statement stands on; columns are found by name, as SELECT * gives no fixed order. */
    private fun readBackpackEntity(statement: SQLiteStatement): BackpackEntity {
        // lastSyncTime is the only nullable column read here: NULL gives null, and any other value
        // gives its Long.
        val lastSyncTime = getColumnIndexOrThrow(statement, "lastSyncTime")
        // The rarity id goes through Rarity.fromId, and an id with no Rarity throws
        // IllegalStateException rather than giving null.
        val rarityId = statement.getLong(getColumnIndexOrThrow(statement, "rarity")).toInt()
        return BackpackEntity(
            id = statement.getLong(getColumnIndexOrThrow(statement, "id")),
            type = toDifficulty(statement.getLong(getColumnIndexOrThrow(statement, "type")).toInt()),
            rarity = Rarity.fromId(rarityId) ?: throw IllegalStateException("Expected NON-NULL 'Rarity', but it was NULL."),
            equipImage = statement.getText(getColumnIndexOrThrow(statement, "equipImage")),
            createTime = Instant.fromEpochMilliseconds(statement.getLong(getColumnIndexOrThrow(statement, "createTime"))),
            consumableCount = statement.getLong(getColumnIndexOrThrow(statement, "consumableCount")).toInt(),
            lastSyncTime = if (statement.isNull(lastSyncTime)) null else statement.getLong(lastSyncTime),
            isModified = statement.getLong(getColumnIndexOrThrow(statement, "isModified")) != 0L,
            characterId = statement.getText(getColumnIndexOrThrow(statement, "characterId")),
        )
    }

    /**
     * Runs in a write transaction and returns the id the helper's insert reports.
     */
    override suspend fun upsertBackpack(item: BackpackEntity): Long =
        performSuspending(__db, false, true) { holder.helper.insertAndReturnId(it, item) }

    override suspend fun hasBackpackItem(id: Long, characterId: String): Int? =
        performSuspending(__db, true, false, MixedRecordStatement(id, this, characterId)) as Int?

    override suspend fun incrementBackpackItemCount(id: Long, characterId: String): Int? =
        performSuspending(__db, true, false, MixedRecordStatement(characterId, 1, id)) as Int?

    override suspend fun updateConsumableCount(characterId: String, consumableCount: Int, entityId: Long): Int =
        performSuspending(__db, false, true, UpdateBackpackConsumableCount(characterId, consumableCount, entityId)) as Int

    /**
     * Only reorders the arguments: updateBackpackConsumableCount(5, 3, c) runs
     * updateConsumableCount(c, 3, 5).
     */
    override suspend fun updateBackpackConsumableCount(id: Long, count: Int, characterId: String): Int =
        updateConsumableCount(characterId, count, id)

    /**
     * Runs in a write transaction; the changed-row count from the query object is cast to Int.
     */
    override suspend fun removeItem(id: Long, characterId: String): Int =
        performSuspending(__db, false, true, MixedRecordStatement(characterId, 2, id)) as Int

    /**
     * Clears the whole table, for every character, in one step.
     */
    override suspend fun deleteAllBackpacks() =
        performSuspending(__db, false, true) { connection ->
            connection.prepare("DELETE FROM BACKPACKENTITY").use { it.step() }
            Unit
        }
}

/**
 * The ids of the character's items of [rarity], consumables left out, as a body for performSuspending; the merged
 * app.dispatch.DispatchLambda holds it as kind 26.
 */
fun ownedItemIds(characterId: String, dao: LocalizedTextDao, rarity: app.model.Rarity): (androidx.sqlite.SQLiteConnection) -> List<Long> =
    { connection ->
        connection.prepare("SELECT id FROM BACKPACKENTITY WHERE characterId = ? AND rarity = ? AND type != 0").use { statement ->
            statement.bindText(1, characterId)
            // The rarity is bound by its id. With type != 0 in the SQL, only rows whose type
            // column is non-zero come back.
            statement.bindLong(2, rarity.id.toLong())
            val list = ArrayList<Long>()
            // Only column 0 is read, the single id the query selects, once per row.
            while (statement.step()) {
                list.add(statement.getLong(0))
            }
            // The list is returned before use closes the statement; it is empty when nothing
            // matches.
            list
        }
    }

/*
 * Runs one fixed SQL statement against a Room SQLiteConnection, chosen by the integer kind. Kinds
 * 0 to 15 each prepare their statement, step it, and close it in a finally block, so the statement
 * is released even when reading or mapping throws. Deletes and the backpack reset return either
 * Unit or the changed-row count, the two count queries return an Int, and kind 2 returns the full
 * shop item list. The caller must pass a SQLiteConnection, because every branch casts its argument
 * to that type. Any kind outside 0 to 15 throws IllegalArgumentException.
 */
package app.db.query

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import app.data.entity.ShopItemEntity
import app.db.converter.toShopItemType
import app.model.Rarity
import dao.ShopItemDao

/**
 * Single-argument callback selected by [kind]: Room statement bodies taking a
 * [SQLiteConnection], transition specs, and saver restore functions.
 * The transition specs and savers (kinds 16 and above) stand in RoomStatementTransitions.kt, out of the build.
 */
class RoomStatementRunner(@JvmField val kind: Int) : (Any?) -> Any? {

    /**
     * Selects kind 2, the shop item query, and keeps nothing from the dao argument.
     */
    constructor(dao: ShopItemDao) : this(2)

    /**
     * The result type depends on the kind, so callers must cast it: Unit, Int or ArrayList of
     * ShopItemEntity.
     */
    override operator fun invoke(value: Any?): Any? =
        when (kind) {
            // A single step is enough for a DELETE, because it runs to completion without
            // producing rows. This kind empties the whole table, synced rows included.
            0 -> {
                val connection = value as SQLiteConnection
                val statement = connection.prepare("DELETE FROM owned_character_customization")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            1 -> {
                val connection = value as SQLiteConnection
                val statement = connection.prepare("DELETE FROM REWARDLOGENTITY")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            2 -> {
                val connection = value as SQLiteConnection
                val statement = connection.prepare("SELECT * FROM SHOPITEMENTITY")
                try {
                    // Column indexes are resolved once, before the row loop, and by name, so a
                    // change in column order does not break the read. A missing column throws
                    // before any row is read.
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val agilityBuffIndex = getColumnIndexOrThrow(statement, "agilityBuff")
                    val imageNameIndex = getColumnIndexOrThrow(statement, "imageName")
                    val intelligenceBuffIndex = getColumnIndexOrThrow(statement, "intelligenceBuff")
                    val rarityIndex = getColumnIndexOrThrow(statement, "rarity")
                    val strengthBuffIndex = getColumnIndexOrThrow(statement, "strengthBuff")
                    val typeIndex = getColumnIndexOrThrow(statement, "type")
                    val result = ArrayList<ShopItemEntity>()
                    // step returns true once for each row and false after the last one. An empty
                    // table yields an empty list, not null.
                    while (statement.step()) {
                        val id = statement.getLong(idIndex)
                        // Integer columns are read as Long and narrowed with toInt, which keeps
                        // only the low 32 bits of values outside the Int range.
                        val agilityBuff = statement.getLong(agilityBuffIndex).toInt()
                        val imageName = statement.getText(imageNameIndex)
                        val intelligenceBuff = statement.getLong(intelligenceBuffIndex).toInt()
                        val rarityValue = statement.getLong(rarityIndex).toInt()
                        // fromValue gives null for a stored code it does not recognise. That
                        // aborts the whole read with IllegalStateException, and no partial list is
                        // returned.
                        val rarity = Rarity.fromValue(rarityValue)
                            ?: throw IllegalStateException("Expected NON-NULL 'studio.melsaro.`data`.model.Rarity', but it was NULL.")
                        val strengthBuff = statement.getLong(strengthBuffIndex).toInt()
                        // The type column gets the same treatment: an unknown code makes
                        // toShopItemType return null, and the read fails.
                        val type = toShopItemType(statement.getLong(typeIndex).toInt())
                            ?: throw IllegalStateException("Expected NON-NULL 'studio.melsaro.`data`.model.ShopItemType', but it was NULL.")
                        result.add(ShopItemEntity(id, agilityBuff, imageName, intelligenceBuff, rarity, strengthBuff, type))
                    }
                    result
                } finally {
                    statement.close()
                }
            }
            3 -> {
                val connection = value as SQLiteConnection
                // Only rows never synced, those with a null lastSyncTime, are removed; rows that
                // already have a sync time stay.
                val statement = connection.prepare("DELETE FROM REWARDLOGENTITY WHERE lastSyncTime IS NULL")
                try {
                    statement.step()
                    // The count is read after the step and before close, so it covers this DELETE.
                    // For example, four unsynced reward logs give 4 as the block's value, which
                    // the try expression returns.
                    getTotalChangedRows(connection)
                } finally {
                    statement.close()
                }
            }
            4 -> {
                val connection = value as SQLiteConnection
                // Same filter as kind 3, but the block ends in Unit, so callers get no deleted-row
                // count here.
                val statement = connection.prepare("DELETE FROM OWNED_BOSS_CHALLENGE_BADGE_ENTITY WHERE lastSyncTime IS NULL")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            5 -> {
                val connection = value as SQLiteConnection
                val statement = connection.prepare("DELETE FROM acquired_challenge_entity where lastSyncTime IS NULL")
                try {
                    statement.step()
                    getTotalChangedRows(connection)
                } finally {
                    statement.close()
                }
            }
            6 -> {
                val connection = value as SQLiteConnection
                val statement = connection.prepare("DELETE FROM BOSS_CHALLENGE_DAMAGE_LOG_ENTITY WHERE lastSyncTime IS NULL")
                try {
                    statement.step()
                    getTotalChangedRows(connection)
                } finally {
                    statement.close()
                }
            }
            7 -> {
                val connection = value as SQLiteConnection
                val statement = connection.prepare("DELETE FROM TASKLOGENTITY WHERE lastSyncTime IS NULL")
                try {
                    statement.step()
                    getTotalChangedRows(connection)
                } finally {
                    statement.close()
                }
            }
            8 -> {
                val connection = value as SQLiteConnection
                val statement = connection.prepare("DELETE FROM TASKENTITY WHERE lastSyncTime IS NULL")
                try {
                    statement.step()
                    getTotalChangedRows(connection)
                } finally {
                    statement.close()
                }
            }
            9 -> {
                val connection = value as SQLiteConnection
                val statement = connection.prepare("DELETE FROM BOSS_CHALLENGE_PARTICIPATION_ENTITY WHERE lastSyncTime IS NULL")
                try {
                    statement.step()
                    getTotalChangedRows(connection)
                } finally {
                    statement.close()
                }
            }
            10 -> {
                val connection = value as SQLiteConnection
                // Unsynced backpack rows are kept: their consumableCount is set to 0 and
                // isModified is cleared, and the number of updated rows is returned.
                val statement = connection.prepare("UPDATE BACKPACKENTITY SET consumableCount = 0, isModified = 0 WHERE lastSyncTime is NULL")
                try {
                    statement.step()
                    getTotalChangedRows(connection)
                } finally {
                    statement.close()
                }
            }
            11 -> {
                val connection = value as SQLiteConnection
                val statement = connection.prepare("DELETE FROM OWNED_CHARACTER_CUSTOMIZATION WHERE lastSyncTime IS NULL")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            12 -> {
                val connection = value as SQLiteConnection
                // Deletes every task row whether synced or not, unlike kind 8, which removes only
                // rows with a null lastSyncTime.
                val statement = connection.prepare("DELETE FROM TASKENTITY")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            13 -> {
                val connection = value as SQLiteConnection
                val statement = connection.prepare("SELECT COUNT(*) FROM TASKENTITY WHERE isModified = 1")
                try {
                    // COUNT always yields one row, so the else branch returning 0 only guards
                    // against step reporting no row. The Long count is narrowed to Int.
                    if (statement.step()) statement.getLong(0).toInt() else 0
                } finally {
                    statement.close()
                }
            }
            14 -> {
                val connection = value as SQLiteConnection
                // COUNT(id) counts only rows whose id is not null among modified task logs, and
                // the result is narrowed to Int as in kind 13.
                val statement = connection.prepare("SELECT COUNT(id) FROM TASKLOGENTITY WHERE isModified = 1")
                try {
                    if (statement.step()) statement.getLong(0).toInt() else 0
                } finally {
                    statement.close()
                }
            }
            15 -> {
                val connection = value as SQLiteConnection
                val statement = connection.prepare("DELETE FROM TASKLOGENTITY")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            else -> throw IllegalArgumentException("No Room statement of kind $kind")
        }
}

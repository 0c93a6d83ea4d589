/*
 * Loads and watches shop items and owned boss challenge badges. findById and the rarity filter
 * built for other callers both go through shopItemRows, which looks up column indexes once and
 * turns each row into a ShopItemEntity. Badge reads use prepared action objects. Reads run
 * read-only, and the badge delete runs inside a write transaction.
 */
package dao

import androidx.room.RoomDatabase
import kotlinx.coroutines.flow.Flow
import androidx.sqlite.SQLiteConnection
import androidx.room.coroutines.createFlow
import app.model.ShopItemType
import app.model.Rarity
import app.data.entity.ShopItemEntity
import app.data.entity.OwnedBadgeEntity
import androidx.sqlite.SQLiteStatement
import androidx.room.util.performSuspending
import androidx.room.util.getColumnIndexOrThrow
import app.db.query.RoomStatementRunner
import app.ui.DatabaseAction

class ShopItemDao_Impl(val __db: RoomDatabase) : ShopItemDao {
    override val db: RoomDatabase
        get() = __db

    @Suppress("UNCHECKED_CAST")
    override suspend fun getOwnedBadges(characterId: String): List<OwnedBadgeEntity> =
        performSuspending(__db, true, false, DatabaseAction(17, characterId, null)) as List<OwnedBadgeEntity>

    @Suppress("UNCHECKED_CAST")
    override suspend fun getOwnedBadgesSince(characterId: String): List<OwnedBadgeEntity> =
        performSuspending(__db, true, false, DatabaseAction(18, characterId, null)) as List<OwnedBadgeEntity>

    /**
     * Only the first row is used, and firstOrNull gives null when no row has the id.
     */
    override suspend fun findById(id: Long): ShopItemEntity? =
        performSuspending(__db, true, false) { shopItems(it, "SELECT * FROM SHOPITEMENTITY WHERE id = ?", id).firstOrNull() }

    override fun observeAll(): Flow<List<ShopItemEntity>> =
        createFlow(__db, false, arrayOf("ShopItemEntity"), RoomStatementRunner(this)) as Flow<List<ShopItemEntity>>

    /**
     * A null id binds nothing, so the sql must then have no placeholders.
     */
    private fun shopItems(_connection: SQLiteConnection, sql: String, id: Long?): List<ShopItemEntity> =
        shopItemRows(_connection, sql) { if (id != null) it.bindLong(1, id) }

    /**
     * The step result is ignored. Every row of the badge table is removed and no count is
     * returned.
     */
    override suspend fun deleteAllOwnedBadges() =
        performSuspending(__db, false, true) { connection ->
            connection.prepare("DELETE FROM OWNED_BOSS_CHALLENGE_BADGE_ENTITY").use { it.step() }
            Unit
        }
}

/**
 * The query app/coroutine/ShopItemQuery builds (rarity, then the ids left out) as a body for performSuspending; the
 * merged app.dispatch.SwitchLambda holds it as kind 9.
 */
fun shopItemsOfRarity(sql: String, dao: ShopItemDao, rarity: Rarity, ids: Set<*>, kind: Int): (SQLiteConnection) -> List<ShopItemEntity> =
    { connection ->
        shopItemRows(connection, sql) { statement ->
            statement.bindLong(1, rarity.id.toLong())
            // Ids take placeholders from 2 in set order: rarity binds at 1, and ids {7, 9} bind at
            // 2 and 3. An element that isn't a Number throws ClassCastException.
            ids.forEachIndexed { index, id -> statement.bindLong(index + 2, (id as Number).toLong()) }
        }
    }

/** The shop item rows [sql] selects, each column read by name. */
internal fun shopItemRows(_connection: SQLiteConnection, sql: String, bind: (SQLiteStatement) -> Unit): List<ShopItemEntity> =
        _connection.prepare(sql).use { _stmt ->
            bind(_stmt)
            // Indexes are looked up before the first step, so a column the result lacks throws
            // even when no row matches.
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfAgilityBuff: Int = getColumnIndexOrThrow(_stmt, "agilityBuff")
            val _columnIndexOfImageName: Int = getColumnIndexOrThrow(_stmt, "imageName")
            val _columnIndexOfIntelligenceBuff: Int = getColumnIndexOrThrow(_stmt, "intelligenceBuff")
            val _columnIndexOfRarity: Int = getColumnIndexOrThrow(_stmt, "rarity")
            val _columnIndexOfStrengthBuff: Int = getColumnIndexOrThrow(_stmt, "strengthBuff")
            val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
            val _result = ArrayList<ShopItemEntity>()
            while (_stmt.step()) {
                // Rarity and type are stored as integers and mapped back to their enums below.
                val _tmp = _stmt.getLong(_columnIndexOfRarity).toInt()
                val _tmp_1 = _stmt.getLong(_columnIndexOfType).toInt()
                // A stored rarity that Rarity.fromValue doesn't know, or a type that no
                // ShopItemType entry's id equals, throws IllegalStateException and ends the whole
                // read. A stored type of 2 picks the entry whose id is 2.
                _result += ShopItemEntity(
                    _stmt.getLong(_columnIndexOfId), _stmt.getLong(_columnIndexOfAgilityBuff).toInt(), _stmt.getText(_columnIndexOfImageName),
                    _stmt.getLong(_columnIndexOfIntelligenceBuff).toInt(),
                    Rarity.fromValue(_tmp) ?: throw IllegalStateException("Expected NON-NULL 'studio.melsaro.`data`.model.Rarity', but it was NULL."),
                    _stmt.getLong(_columnIndexOfStrengthBuff).toInt(),
                    ShopItemType.entries.find { it.id == _tmp_1 } ?: throw IllegalStateException("Expected NON-NULL 'studio.melsaro.`data`.model.ShopItemType', but it was NULL."),
                )
            }
            _result
        }

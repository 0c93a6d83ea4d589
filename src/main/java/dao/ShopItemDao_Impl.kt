package dao

import androidx.room.RoomDatabase
import kotlinx.coroutines.flow.Flow
import androidx.sqlite.SQLiteConnection
import androidx.room.coroutines.createFlow
import app.model.ShopItemType
import app.model.Rarity
import app.data.entity.ShopItemEntity
import kotlin.time.Instant
import app.data.entity.OwnedBadgeEntity
import androidx.sqlite.SQLiteStatement
import androidx.room.util.performSuspending
import androidx.room.util.getColumnIndexOrThrow
import app.db.query.RoomStatementRunner

class ShopItemDao_Impl(val __db: RoomDatabase) : ShopItemDao {
    override val db: RoomDatabase
        get() = __db

    override suspend fun getOwnedBadges(characterId: String): List<OwnedBadgeEntity> =
        ownedBadges("SELECT * FROM OWNED_BOSS_CHALLENGE_BADGE_ENTITY WHERE characterId = ? ORDER BY createTime DESC", characterId)

    override suspend fun getOwnedBadgesSince(characterId: String): List<OwnedBadgeEntity> =
        ownedBadges("SELECT * FROM OWNED_BOSS_CHALLENGE_BADGE_ENTITY WHERE isModified = 1 and characterId = ?", characterId)

    private suspend fun ownedBadges(sql: String, characterId: String): List<OwnedBadgeEntity> =
        performSuspending(__db, true, false) { connection ->
            connection.prepare(sql).use { statement: SQLiteStatement ->
                statement.bindText(1, characterId)
                val challengeIdIndex = getColumnIndexOrThrow(statement, "challengeId")
                val createTimeIndex = getColumnIndexOrThrow(statement, "createTime")
                val isModifiedIndex = getColumnIndexOrThrow(statement, "isModified")
                val lastSyncTimeIndex = getColumnIndexOrThrow(statement, "lastSyncTime")
                val imageUrlIndex = getColumnIndexOrThrow(statement, "imageUrl")
                val nameIdIndex = getColumnIndexOrThrow(statement, "nameId")
                val characterIdIndex = getColumnIndexOrThrow(statement, "characterId")
                val listResult = ArrayList<OwnedBadgeEntity>()
                while (statement.step()){
                    listResult.add(OwnedBadgeEntity(
                        challengeId = statement.getLong(challengeIdIndex),
                        createTime = Instant.fromEpochMilliseconds(statement.getLong(createTimeIndex)),
                        isModified = statement.getLong(isModifiedIndex).toInt() != 0,
                        lastSyncTime = if (statement.isNull(lastSyncTimeIndex)) null else statement.getLong(lastSyncTimeIndex),
                        imageUrl = statement.getText(imageUrlIndex),
                        nameId = statement.getLong(nameIdIndex),
                        characterId = statement.getText(characterIdIndex)
                    ))
                }
                listResult
            }
        }

    override suspend fun findById(id: Long): ShopItemEntity? =
        performSuspending(__db, true, false) { shopItems(it, "SELECT * FROM SHOPITEMENTITY WHERE id = ?", id).firstOrNull() }

    override fun observeAll(): Flow<List<ShopItemEntity>> =
        createFlow(__db, false, arrayOf("ShopItemEntity"), RoomStatementRunner(this)) as Flow<List<ShopItemEntity>>

    private fun shopItems(_connection: SQLiteConnection, sql: String, id: Long?): List<ShopItemEntity> =
        shopItemRows(_connection, sql) { if (id != null) it.bindLong(1, id) }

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
            ids.forEachIndexed { index, id -> statement.bindLong(index + 2, (id as Number).toLong()) }
        }
    }

/** The shop item rows [sql] selects, each column read by name. */
internal fun shopItemRows(_connection: SQLiteConnection, sql: String, bind: (SQLiteStatement) -> Unit): List<ShopItemEntity> =
        _connection.prepare(sql).use { _stmt ->
            bind(_stmt)
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfAgilityBuff: Int = getColumnIndexOrThrow(_stmt, "agilityBuff")
            val _columnIndexOfImageName: Int = getColumnIndexOrThrow(_stmt, "imageName")
            val _columnIndexOfIntelligenceBuff: Int = getColumnIndexOrThrow(_stmt, "intelligenceBuff")
            val _columnIndexOfRarity: Int = getColumnIndexOrThrow(_stmt, "rarity")
            val _columnIndexOfStrengthBuff: Int = getColumnIndexOrThrow(_stmt, "strengthBuff")
            val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
            val _result = ArrayList<ShopItemEntity>()
            while (_stmt.step()) {
                val _tmp = _stmt.getLong(_columnIndexOfRarity).toInt()
                val _tmp_1 = _stmt.getLong(_columnIndexOfType).toInt()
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

/*
 * Stores and loads rows of LOCALIZED_TEXT_ENTITY. Inserts go through an adapter made once per DAO,
 * inside a write transaction, and lookups by id run read-only.
 */
package dao

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import app.data.entity.LocalizedTextEntity
import app.db.query.EntityInsertAdapterSet

class BossRankingDao_Impl(val __db: RoomDatabase) : BossRankingDao {
    private val insertAdapterOfLocalizedText = EntityInsertAdapterSet(this, 8)

    override val db: RoomDatabase
        get() = __db

    override suspend fun insertLocalizedText(localizedText: LocalizedTextEntity) =
        performSuspending(__db, false, true) { insertAdapterOfLocalizedText.insert(it, localizedText) }

    /**
     * Only the first matching row is read; with none, the result is null.
     */
    override suspend fun findTranslationById(id: Long): LocalizedTextEntity? =
        performSuspending(__db, true, false) { _connection ->
            _connection.prepare("SELECT * FROM LOCALIZED_TEXT_ENTITY WHERE id = ?").use { _stmt ->
                _stmt.bindLong(1, id)
                // Indexes are resolved by name before stepping, so a missing column throws even
                // when the id has no row.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfZh: Int = getColumnIndexOrThrow(_stmt, "zh")
                val _columnIndexOfJa: Int = getColumnIndexOrThrow(_stmt, "ja")
                val _columnIndexOfEn: Int = getColumnIndexOrThrow(_stmt, "en")
                val _columnIndexOfZhRHK: Int = getColumnIndexOrThrow(_stmt, "zh_rHK")
                val _columnIndexOfZhRTW: Int = getColumnIndexOrThrow(_stmt, "zh_rTW")
                val _columnIndexOfKo: Int = getColumnIndexOrThrow(_stmt, "ko")
                if (_stmt.step()) {
                    // Arguments go in the order id, zh, ja, en, zh_rHK, zh_rTW, ko. Swapping two
                    // of the text columns here would silently swap the languages.
                    LocalizedTextEntity(_stmt.getLong(_columnIndexOfId), _stmt.getText(_columnIndexOfZh), _stmt.getText(_columnIndexOfJa),
                        _stmt.getText(_columnIndexOfEn), _stmt.getText(_columnIndexOfZhRHK), _stmt.getText(_columnIndexOfZhRTW), _stmt.getText(_columnIndexOfKo))
                } else {
                    null
                }
            }
        }
}

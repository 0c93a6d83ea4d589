/*
 * Loads one boss challenge row by id and builds a TorriViaEntity from it, read-only and outside a
 * transaction. The same database is exposed both as __db, which overrides the interface member,
 * and as db.
 */
package dao

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import app.data.entity.TorriViaEntity

class BossChallengeDao_Impl(override val __db: RoomDatabase) : BossChallengeDao {
    override val db: RoomDatabase
        get() = __db

    /**
     * Only the first row the step lands on is read. The step returns false for an id with no row,
     * and that case gives null.
     */
    override suspend fun getChallengeById(id: Long): TorriViaEntity? =
        performSuspending(__db, true, false) { connection ->
            connection.prepare("SELECT * FROM BOSS_CHALLENGE_ENTITY WHERE id = ?").use { _cursorStatement ->
                _cursorStatement.bindLong(1, id)
                // Columns are found by name before stepping, since SELECT * fixes no column order.
                // A missing column throws right away, even when no row matches the id.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursorStatement, "id")
                val _columnIndexOfBossHealth: Int = getColumnIndexOrThrow(_cursorStatement, "bossHealth")
                val _columnIndexOfBackgroundColor: Int = getColumnIndexOrThrow(_cursorStatement, "backgroundColor")
                val _columnIndexOfExp: Int = getColumnIndexOrThrow(_cursorStatement, "exp")
                val _columnIndexOfGem: Int = getColumnIndexOrThrow(_cursorStatement, "gem")
                val _columnIndexOfYear: Int = getColumnIndexOrThrow(_cursorStatement, "year")
                val _columnIndexOfMonth: Int = getColumnIndexOrThrow(_cursorStatement, "month")
                val _columnIndexOfBossImageUrl: Int = getColumnIndexOrThrow(_cursorStatement, "bossImageUrl")
                val _columnIndexOfBadgeImageUrl: Int = getColumnIndexOrThrow(_cursorStatement, "badgeImageUrl")
                val _columnIndexOfBackgroundImageUrl: Int = getColumnIndexOrThrow(_cursorStatement, "backgroundImageUrl")
                val _columnIndexOfPresetStrId: Int = getColumnIndexOrThrow(_cursorStatement, "presetStrId")
                val _columnIndexOfPresetIntId: Int = getColumnIndexOrThrow(_cursorStatement, "presetIntId")
                val _columnIndexOfPresetAgiId: Int = getColumnIndexOrThrow(_cursorStatement, "presetAgiId")
                val _columnIndexOfNameId: Int = getColumnIndexOrThrow(_cursorStatement, "nameId")
                val _columnIndexOfBadgeNameId: Int = getColumnIndexOrThrow(_cursorStatement, "badgeNameId")
                if (_cursorStatement.step()) {
                    // Arguments follow the entity constructor's order. exp, gem, year and month
                    // are read as Long and narrowed with toInt, which keeps the low 32 bits, so
                    // 4294967297 becomes 1. The preset and name ids stay Long.
                    TorriViaEntity(_cursorStatement.getLong(_columnIndexOfId),_cursorStatement.getLong(_columnIndexOfBossHealth),_cursorStatement.getText(_columnIndexOfBackgroundColor),_cursorStatement.getLong(_columnIndexOfExp).toInt(),_cursorStatement.getLong(_columnIndexOfGem).toInt(),_cursorStatement.getLong(_columnIndexOfYear).toInt(),_cursorStatement.getLong(_columnIndexOfMonth).toInt(),_cursorStatement.getText(_columnIndexOfBossImageUrl),_cursorStatement.getText(_columnIndexOfBadgeImageUrl),_cursorStatement.getText(_columnIndexOfBackgroundImageUrl),_cursorStatement.getLong(_columnIndexOfPresetStrId),_cursorStatement.getLong(_columnIndexOfPresetIntId),_cursorStatement.getLong(_columnIndexOfPresetAgiId),_cursorStatement.getLong(_columnIndexOfNameId),_cursorStatement.getLong(_columnIndexOfBadgeNameId))
                } else null
            }
        }
}

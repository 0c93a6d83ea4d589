/*
 * Marks one synced row of a character as clean: it sets lastSyncTime, resets isModified to 0 and
 * returns the number of rows changed. Kind picks the table and its key column. Kind 0 is
 * BACKPACKENTITY by id, kind 1 is OWNED_CHARACTER_CUSTOMIZATION by characterCustomizationId, and
 * kind 2 is OWNED_BOSS_CHALLENGE_BADGE_ENTITY by challengeId. Any other value uses
 * acquired_challenge_entity by challengeId. The id field fills whichever key column the chosen
 * table uses, and every branch binds the same three values in the same order.
 */
package app.db.query

import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection

internal class SyncTimestampUpdateAction(
    val lastSyncTime: Long,
    val id: Long,
    val characterId: String,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? = when (this.kind) {
        0 -> {
        val _connection = it as SQLiteConnection
        val _result = run {
            // Only the sync columns change here, unlike the backpack update that also writes
            // consumableCount. lastSyncTime is non-null, so it is always bound as a long.
            val _stmt = _connection.prepare("UPDATE BACKPACKENTITY SET lastSyncTime = ?, isModified = 0 WHERE id = ? AND characterId = ?")
            try {
                var _argIndex = 1
                _stmt.bindLong(_argIndex, lastSyncTime)
                _argIndex = 2
                _stmt.bindLong(_argIndex, id)
                _argIndex = 3
                _stmt.bindText(_argIndex, characterId)
                _stmt.step()
                // 0 means no row matched both the key and the character.
                getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }
        _result
        }
        // Here id is matched against characterCustomizationId.
        1 -> {
        val _connection = it as SQLiteConnection
        val _result = run {
            val _stmt = _connection.prepare("UPDATE OWNED_CHARACTER_CUSTOMIZATION SET lastSyncTime = ?, isModified = 0 WHERE characterCustomizationId = ? AND characterId = ?")
            try {
                var _argIndex = 1
                _stmt.bindLong(_argIndex, lastSyncTime)
                _argIndex = 2
                _stmt.bindLong(_argIndex, id)
                _argIndex = 3
                _stmt.bindText(_argIndex, characterId)
                _stmt.step()
                getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }
        _result
        }
        // Here id is matched against challengeId of the badge table.
        2 -> {
        val _connection = it as SQLiteConnection
        val _result = run {
            val _stmt = _connection.prepare("UPDATE OWNED_BOSS_CHALLENGE_BADGE_ENTITY SET lastSyncTime = ?, isModified = 0 WHERE challengeId = ? AND characterId = ?")
            try {
                var _argIndex = 1
                _stmt.bindLong(_argIndex, lastSyncTime)
                _argIndex = 2
                _stmt.bindLong(_argIndex, id)
                _argIndex = 3
                _stmt.bindText(_argIndex, characterId)
                _stmt.step()
                getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }
        _result
        }
        else -> {
        // Any kind other than 0, 1 or 2, including negative values, updates this table.
        val _connection = it as SQLiteConnection
        val _result = run {
            val _stmt = _connection.prepare("UPDATE acquired_challenge_entity SET lastSyncTime = ?, isModified = 0 WHERE challengeId = ? AND characterId = ?")
            try {
                var _argIndex = 1
                _stmt.bindLong(_argIndex, lastSyncTime)
                _argIndex = 2
                _stmt.bindLong(_argIndex, id)
                _argIndex = 3
                _stmt.bindText(_argIndex, characterId)
                _stmt.step()
                getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }
        _result
        }
    }
}

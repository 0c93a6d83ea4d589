/*
 * Writes a new consumable count and sync time into one backpack row for one character, clears its
 * modified flag, and returns how many rows the statement changed. The caller passes an
 * SQLiteConnection as the only argument. The statement is prepared, bound in placeholder order and
 * stepped once. It is closed in the finally block even when binding or stepping throws.
 */
package app.db.query

import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection

internal class BackpackUpdateAction(
    val consumableCount: Int,
    val id: Long,
    val lastSyncTime: Long?,
    val characterId: String,
) : Function1<Any?, Any> {
    override fun invoke(it: Any?): Any {
        val _connection = it as SQLiteConnection
        val _result = run {
            val _stmt = _connection.prepare("UPDATE BackpackEntity SET consumableCount = ?, lastSyncTime = ?, isModified = 0 WHERE id = ? and characterId = ?")
            try {
                var _argIndex = 1
                _stmt.bindLong(_argIndex, consumableCount.toLong())
                _argIndex = 2
                // A null lastSyncTime is stored as SQL NULL rather than skipped, so the second
                // placeholder is always bound.
                if (lastSyncTime == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindLong(_argIndex, lastSyncTime)
                }
                _argIndex = 3
                _stmt.bindLong(_argIndex, id)
                _argIndex = 4
                _stmt.bindText(_argIndex, characterId)
                _stmt.step()
                // The change count is read right after the step; 0 means no row matched both id
                // and characterId.
                getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }
        return _result
    }
}

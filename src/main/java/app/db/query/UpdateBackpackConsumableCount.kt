/*
 * Sets consumableCount for one backpack entity of one character, marks it modified and returns the
 * changed-row count from getTotalChangedRows, so 0 signals that no row matched the id and
 * character.
 */
package app.db.query

import androidx.sqlite.SQLiteConnection

class UpdateBackpackConsumableCount(
    private val characterId: String,
    private val consumableCount: Int,
    private val entityId: Long,
) : (SQLiteConnection) -> Any? {

    @Suppress("LocalVariableName")
    override fun invoke(connection: SQLiteConnection): Any? {
        val sql = "UPDATE BACKPACKENTITY SET consumableCount = ?, isModified = 1 WHERE id = ? AND characterId = ?"
        val _stmt = connection.prepare(sql)
        try {
            var _argIndex = 1
            // The Int count is widened to Long for bindLong; the placeholders run count, id,
            // characterId.
            val _tmpConsumableCount: Long = consumableCount.toLong()
            _stmt.bindLong(_argIndex, _tmpConsumableCount)
            _argIndex = 2
            _stmt.bindLong(_argIndex, entityId)
            _argIndex = 3
            _stmt.bindText(_argIndex, characterId)
            _stmt.step()
            val _result = SQLiteConnectionUtil.getTotalChangedRows(connection)
            return _result
        } finally {
            _stmt.close()
        }
    }

}

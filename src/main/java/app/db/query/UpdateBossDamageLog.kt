/*
 * Overwrites damage and taskId on the boss-challenge damage log row for one character, challenge
 * and check-in date, sets isModified to 1, and returns the changed-row count, which is 0 when no
 * row exists for that key.
 */
package app.db.query

import androidx.sqlite.SQLiteConnection
import app.character.formatDate
import app.character.formatUuid
import java.util.UUID
import kotlinx.datetime.LocalDate

class UpdateBossDamageLog(
    private val damage: Long,
    torriViaDamageLogDao: TorriViaDamageLogDaoImpl,
    private val taskId: UUID,
    private val challengeId: Long,
    private val checkInDate: LocalDate,
    private val characterId: String,
) : (SQLiteConnection) -> Any? {

    @Suppress("LocalVariableName")
    override fun invoke(connection: SQLiteConnection): Any? {
        val sql = "UPDATE boss_challenge_damage_log_entity SET  damage = ?, taskId = ?, isModified = 1 WHERE challengeId = ? AND checkInDate = ? AND characterId = ?"
        val _stmt = connection.prepare(sql)
        try {
            var _argIndex = 1
            _stmt.bindLong(_argIndex, damage)
            _argIndex = 2
            // The task UUID and the date are stored as text through formatUuid and formatDate, so
            // for the WHERE clause to match, the date must be formatted the same way it was
            // written.
            _stmt.bindText(_argIndex, formatUuid(taskId))
            _argIndex = 3
            _stmt.bindLong(_argIndex, challengeId)
            _argIndex = 4
            _stmt.bindText(_argIndex, formatDate(checkInDate))
            _argIndex = 5
            _stmt.bindText(_argIndex, characterId)
            _stmt.step()
            val _result: Int = SQLiteConnectionUtil.getTotalChangedRows(connection)
            return _result
        } finally {
            _stmt.close()
        }
    }

}

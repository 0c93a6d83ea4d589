/*
 * Deletes extra log rows for one task on one date, keeping the row whose id is given. Kind 0 works
 * on TASKLOGENTITY, matches on checkInDate and returns the number of rows removed. Any other kind
 * works on REWARDLOGENTITY, matches on date and returns Unit. Both ids are bound as text through
 * formatUuid, and the date through LocalDate.toString.
 */
package app.db.query

import app.character.formatUuid
import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import kotlinx.datetime.LocalDate
import java.util.UUID

internal class DeleteLogAction(
    queries: QueryHolderSet,
    val id: UUID,
    val taskId: UUID,
    val date: LocalDate?,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? = when (this.kind) {
        0 -> {
        val _connection = it as SQLiteConnection
        val _result = run {
            // The id != ? condition spares the caller's row. For example, three rows for the same
            // task and date, one of them with the given id, leave that one and delete the other
            // two.
            val _stmt = _connection.prepare("DELETE FROM  TASKLOGENTITY WHERE id != ? AND taskId = ? AND checkInDate = ?")
            try {
                var _argIndex = 1
                _stmt.bindText(_argIndex, formatUuid(id))
                _argIndex = 2
                _stmt.bindText(_argIndex, formatUuid(taskId))
                _argIndex = 3
                // A null date is bound as NULL, and an SQL comparison "= NULL" is never true, so
                // no row is deleted in that case.
                val _tmpDate: String? = date?.toString()
                if (_tmpDate == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, _tmpDate)
                }
                _stmt.step()
                getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }
        _result
        }
        else -> {
        val _connection = it as SQLiteConnection
        run {
            val _stmt = _connection.prepare("DELETE FROM REWARDLOGENTITY WHERE id != ? AND taskId = ? AND date = ?")
            try {
                var _argIndex = 1
                _stmt.bindText(_argIndex, formatUuid(id))
                _argIndex = 2
                _stmt.bindText(_argIndex, formatUuid(taskId))
                _argIndex = 3
                val _tmpDate: String? = date?.toString()
                if (_tmpDate == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, _tmpDate)
                }
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
        // This branch does not read the change count, so callers of this kind learn only that the
        // delete ran.
        Unit
        }
    }
}

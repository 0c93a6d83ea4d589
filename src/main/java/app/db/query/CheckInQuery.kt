/*
 * Reads check-in logs for one character between two dates, both inclusive, and kind picks the
 * shape of the result. Kind 0 counts rows with logType 3 and returns an Int. Any other kind groups
 * logType 5 rows that have checkInCount of at least 1 by date, and returns one
 * CompleteTaskInfoForDay per date with its count of distinct tasks. Both branches bind the dates
 * as strings from formatDate, so the >= and <= checks compare text.
 */
package app.db.query

import app.model.CompleteTaskInfoForDay
import app.character.formatDate
import app.character.parseDate
import androidx.sqlite.SQLiteConnection
import kotlinx.datetime.LocalDate

internal class CheckInQuery(
    val characterId: String,
    queries: TaskLogQueryHolder,
    val startDate: LocalDate,
    val endDate: LocalDate,
    val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * Any kind other than 0 falls to the grouped query, so the return type depends on kind and
     * callers must cast to match.
     */
    override fun invoke(it: Any?): Any? = when (this.kind) {
        0 -> {
        val _connection = it as SQLiteConnection
        val _result = run {
            val _stmt = _connection.prepare("SELECT COUNT(*) FROM TASKLOGENTITY WHERE characterId = ? AND logType = 3 AND checkInDate >= ? AND checkInDate <= ?")
            try {
                var _argIndex = 1
                _stmt.bindText(_argIndex, characterId)
                _argIndex = 2
                _stmt.bindText(_argIndex, formatDate(startDate))
                _argIndex = 3
                _stmt.bindText(_argIndex, formatDate(endDate))
                // COUNT(*) with no GROUP BY yields exactly one row, so the else branch is reached
                // only if no row comes back.
                if (_stmt.step()) {
                    _stmt.getLong(0).toInt()
                } else {
                    0
                }
            } finally {
                _stmt.close()
            }
        }
        _result
        }
        else -> {
        val _connection = it as SQLiteConnection
        val _result = run {
            // A task logged several times on one date counts once because of COUNT(distinct
            // taskId). Dates with no matching logs produce no entry at all rather than a zero
            // count.
            val _stmt = _connection.prepare("SELECT checkInDate as localDate, COUNT(distinct taskId) as completeTaskCount FROM TASKLOGENTITY WHERE characterId = ? AND checkInDate >= ? AND checkInDate <= ?  AND logType = 5 AND checkInCount >= 1 GROUP BY checkInDate")
            try {
                var _argIndex = 1
                _stmt.bindText(_argIndex, characterId)
                _argIndex = 2
                _stmt.bindText(_argIndex, formatDate(startDate))
                _argIndex = 3
                _stmt.bindText(_argIndex, formatDate(endDate))
                val _result_1 = mutableListOf<CompleteTaskInfoForDay>()
                while (_stmt.step()) {
                    val _item: CompleteTaskInfoForDay
                    val _tmpLocalDate: LocalDate
                    val _tmp = _stmt.getText(0)
                    // Column 0 is the localDate alias; parseDate turns the stored checkInDate text
                    // back into a LocalDate.
                    _tmpLocalDate = parseDate(_tmp)
                    val _tmpCompleteTaskCount: Int
                    _tmpCompleteTaskCount = _stmt.getLong(1).toInt()
                    _item = CompleteTaskInfoForDay(
                        localDate = _tmpLocalDate,
                        completeTaskCount = _tmpCompleteTaskCount,
                    )
                    _result_1.add(_item)
                }
                _result_1
            } finally {
                _stmt.close()
            }
        }
        _result
        }
    }
}

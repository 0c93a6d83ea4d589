/*
 * Binds every element of one list into a prepared statement and runs it, either counting rows for
 * a set of dates or executing a statement keyed by a list of UUIDs. The constructor chosen fixes
 * which path runs: the one taking RewardLogDaoImpl selects the count, and the one taking
 * TaskLogDaoImpl selects the UUID statement.
 */
package app.db.query

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.character.formatDate
import app.character.formatUuid
import app.model.RewardType
import java.util.UUID
import kotlinx.datetime.LocalDate

class BulkTaskLogStatement private constructor(
    private val kind: Int,
    private val sql: String,
    private val uuids: ArrayList<Any>,
) : (SQLiteConnection) -> Any {

    constructor(sql: String, rewardLogDao: RewardLogDaoImpl, uuids: ArrayList<Any>) : this(0, sql, uuids) { RewardType.Companion }
    constructor(sql: String, uuids: ArrayList<Any>, taskLogDao: TaskLogDaoImpl) : this(1, sql, uuids)

    override fun invoke(connection: SQLiteConnection): Any {
        when (kind) {
            0 -> {
                RewardType.Companion
                val _stmt: SQLiteStatement
                _stmt = connection.prepare(sql)
                try {
                    var _argIndex: Int = 1
                    // Placeholder 1 is always the reward type name, and dates start at 2. Each
                    // element must be a LocalDate or the cast throws.
                    _stmt.bindText(_argIndex, "CheckInAllTaskForDay")
                    _argIndex = 2
                    // With two dates the SQL must have exactly three placeholders, because the
                    // dates fill placeholders 2 and 3 after the type name.
                    for (checkInDate in uuids) {
                        _stmt.bindText(_argIndex, formatDate(checkInDate as LocalDate))
                        _argIndex++
                    }
                    val _result: Int
                    // Returns column 0 of the first row as Int, or 0 when no row comes back.
                    if (_stmt.step()) {
                        val _tmp: Int
                        _tmp = _stmt.getLong(0).toInt()
                        _result = _tmp
                    } else {
                        _result = 0
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }

            else -> {
                val _stmt_1: SQLiteStatement
                _stmt_1 = connection.prepare(sql)
                try {
                    var _argIndex_1: Int = 1
                    // Here placeholders start at 1 and each element must be a UUID or the cast
                    // throws; a single step() runs the statement and Unit is returned, so no row
                    // count reaches the caller.
                    for (id in uuids) {
                        _stmt_1.bindText(_argIndex_1, formatUuid(id as UUID))
                        _argIndex_1++
                    }
                    _stmt_1.step()
                    return Unit
                } finally {
                    _stmt_1.close()
                }
            }
        }
    }

}

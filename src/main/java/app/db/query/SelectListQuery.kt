/*
 * Runs a caller-supplied SQL string that filters reward logs by a set of reward types and one
 * character, and maps each row to a RewardLog. The query needs one placeholder per entry in keys,
 * then one for characterId. Its columns must come in this fixed order: key, epoch-millisecond
 * time, type name, date, optional id, optional value and name. Both kind branches bind and map in
 * the same way, so kind does not change the result.
 */
package app.db.query

import app.character.parseDate
import app.character.uuidFromString
import app.character.rewardTypeName
import app.model.RewardType
import app.remote.model.RewardLog
import androidx.sqlite.SQLiteConnection
import kotlinx.datetime.LocalDate
import kotlin.time.Instant
import java.util.UUID

internal class SelectListQuery(
    val query: String,
    val keys: List<RewardType>,
    queries: QueryHolderSet,
    val count: Int,
    val characterId: String,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? = when (this.kind) {
        0 -> {
        val _connection = it as SQLiteConnection
        val _result = run {
            // The query is prepared exactly as given, so its placeholders and column order must
            // match the binding and reading below.
            val _stmt = _connection.prepare(query)
            try {
                var _argIndex = 1
                // Each reward type is bound as text from rewardTypeName, starting at index 1, so
                // indexes 1 to keys.size are used in list order.
                for (_item in keys) {
                    _stmt.bindText(_argIndex, rewardTypeName(_item))
                    _argIndex++
                }
                // characterId is placed by count, not by the loop index. With three keys and count
                // 3 it lands on index 4, so count must equal keys.size for the two to line up.
                _argIndex = 1 + count
                _stmt.bindText(_argIndex, characterId)
                val _result_1 = mutableListOf<RewardLog>()
                while (_stmt.step()) {
                    val _item_1: RewardLog
                    val _tmpKey: UUID
                    // Column 0 holds the key as text and is parsed by uuidFromString.
                    _tmpKey = uuidFromString(_stmt.getText(0))
                    val _tmpDateTime: Instant
                    val _tmp = _stmt.getLong(1)
                    // Column 1 holds epoch milliseconds.
                    _tmpDateTime = Instant.fromEpochMilliseconds(_tmp)
                    val _tmpType: RewardType
                    val _tmp_1 = _stmt.getText(2)
                    // RewardType.valueOf throws IllegalArgumentException when the stored name
                    // matches no constant. That ends the loop, and the statement is still closed
                    // in finally.
                    _tmpType = RewardType.valueOf(_tmp_1)
                    val _tmpDate: LocalDate
                    val _tmp_2 = _stmt.getText(3)
                    _tmpDate = parseDate(_tmp_2)
                    // Columns 4 and 5 may be NULL and then map to null fields. The id here is
                    // parsed with UUID.fromString, unlike column 0, which goes through
                    // uuidFromString.
                    val _tmpId: UUID?
                    if (_stmt.isNull(4)) {
                        _tmpId = null
                    } else {
                        val _tmp_3 = _stmt.getText(4)
                        _tmpId = UUID.fromString(_tmp_3)
                    }
                    val _tmpValue: Long?
                    if (_stmt.isNull(5)) {
                        _tmpValue = null
                    } else {
                        _tmpValue = _stmt.getLong(5)
                    }
                    val _tmpName: String
                    _tmpName = _stmt.getText(6)
                    _item_1 = RewardLog(
                        key = _tmpKey,
                        dateTime = _tmpDateTime,
                        type = _tmpType,
                        date = _tmpDate,
                        id = _tmpId,
                        value = _tmpValue,
                        name = _tmpName,
                    )
                    _result_1.add(_item_1)
                }
                // No matching rows gives an empty list, not null.
                _result_1
            } finally {
                _stmt.close()
            }
        }
        _result
        }
        else -> {
        // Same binding and row mapping as kind 0.
        val _connection = it as SQLiteConnection
        val _result = run {
            val _stmt = _connection.prepare(query)
            try {
                var _argIndex = 1
                for (_item in keys) {
                    _stmt.bindText(_argIndex, rewardTypeName(_item))
                    _argIndex++
                }
                _argIndex = 1 + count
                _stmt.bindText(_argIndex, characterId)
                val _result_1 = mutableListOf<RewardLog>()
                while (_stmt.step()) {
                    val _item_1: RewardLog
                    val _tmpKey: UUID
                    _tmpKey = uuidFromString(_stmt.getText(0))
                    val _tmpDateTime: Instant
                    val _tmp = _stmt.getLong(1)
                    _tmpDateTime = Instant.fromEpochMilliseconds(_tmp)
                    val _tmpType: RewardType
                    val _tmp_1 = _stmt.getText(2)
                    _tmpType = RewardType.valueOf(_tmp_1)
                    val _tmpDate: LocalDate
                    val _tmp_2 = _stmt.getText(3)
                    _tmpDate = parseDate(_tmp_2)
                    val _tmpId: UUID?
                    if (_stmt.isNull(4)) {
                        _tmpId = null
                    } else {
                        val _tmp_3 = _stmt.getText(4)
                        _tmpId = UUID.fromString(_tmp_3)
                    }
                    val _tmpValue: Long?
                    if (_stmt.isNull(5)) {
                        _tmpValue = null
                    } else {
                        _tmpValue = _stmt.getLong(5)
                    }
                    val _tmpName: String
                    _tmpName = _stmt.getText(6)
                    _item_1 = RewardLog(
                        key = _tmpKey,
                        dateTime = _tmpDateTime,
                        type = _tmpType,
                        date = _tmpDate,
                        id = _tmpId,
                        value = _tmpValue,
                        name = _tmpName,
                    )
                    _result_1.add(_item_1)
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

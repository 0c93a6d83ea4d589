/*
 * Runs one caller-supplied SQL statement whose placeholders are a character id followed by any
 * number of task statuses, then either reads one integer or collects task rows depending on kind.
 * An instance is a function of SQLiteConnection, so the caller provides the connection and casts
 * the Any? result to Int for kind 0 or to MutableList<SimpleTaskInfo> for every other kind.
 */
package app.db.query

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.character.getStatusId
import app.character.uuidFromString
import app.model.SimpleTaskInfo
import app.model.TaskStatus
import java.util.UUID

@Suppress("LocalVariableName")
class ArrayBindQuery(
    private val sql: String,
    private val characterId: String,
    private val params: Array<TaskStatus>,
    taskDao: TaskDaoImpl,
    private val kind: Int,
) : (SQLiteConnection) -> Any? {

    override fun invoke(connection: SQLiteConnection): Any? {
        when (kind) {
            0 -> {
                val _stmt: SQLiteStatement
                _stmt = connection.prepare(sql)
                try {
                    // sql must hold 1 + params.size placeholders, with characterId at 1 and the
                    // statuses from 2 on; for example, three statuses fill 2, 3 and 4, and an
                    // empty params binds only placeholder 1.
                    var _argIndex: Int = 1
                    _stmt.bindText(_argIndex, characterId)
                    _argIndex = 2
                    for (_item in params) {
                        val _tmpStatusId: Int
                        // Each TaskStatus is bound as the integer that getStatusId returns.
                        _tmpStatusId = getStatusId(_item)
                        val _tmp: Long = _tmpStatusId.toLong()
                        _stmt.bindLong(_argIndex, _tmp)
                        _argIndex++
                    }
                    val _result: Int
                    if (_stmt.step()) {
                        val _tmp_1: Int
                        // Only column 0 of the first row is read and narrowed to Int; when the
                        // query yields no row the result is 0.
                        _tmp_1 = _stmt.getLong(0).toInt()
                        _result = _tmp_1
                    } else {
                        _result = 0
                    }
                    return _result
                } finally {
                    // The finally block closes the statement even when binding or stepping throws.
                    _stmt.close()
                }
            }
            else -> {
                val _stmt: SQLiteStatement
                _stmt = connection.prepare(sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindText(_argIndex, characterId)
                    _argIndex = 2
                    for (_item in params) {
                        val _tmpStatusId: Int
                        _tmpStatusId = getStatusId(_item)
                        val _tmp: Long = _tmpStatusId.toLong()
                        _stmt.bindLong(_argIndex, _tmp)
                        _argIndex++
                    }
                    val _result: MutableList<SimpleTaskInfo>
                    val _tmp_1: MutableList<SimpleTaskInfo>
                    _tmp_1 = ArrayList<SimpleTaskInfo>()
                    // Columns are read by position: 0 is the id text parsed by uuidFromString, 1
                    // is the name and 2 is the description, which may be NULL; a query with no
                    // rows gives an empty list.
                    while (_stmt.step()) {
                        val _item_1: SimpleTaskInfo
                        val _tmpTaskId: UUID
                        val _tmp_2: String
                        _tmp_2 = _stmt.getText(0)
                        _tmpTaskId = uuidFromString(_tmp_2)
                        val _tmpName: String
                        _tmpName = _stmt.getText(1)
                        val _tmpDescription: String?
                        if (_stmt.isNull(2)) {
                            _tmpDescription = null
                        } else {
                            _tmpDescription = _stmt.getText(2)
                        }
                        _item_1 = SimpleTaskInfo(_tmpTaskId, _tmpName, _tmpDescription)
                        _tmp_1.add(_item_1)
                    }
                    _result = _tmp_1
                    return _result
                } finally {
                    _stmt.close()
                }
            }
        }
    }
}

/*
 * Reads check-in and reward data for one character on one date, picking one of four queries by
 * kind. The queries count CheckInAllTaskForDay reward logs, count the distinct tasks checked in,
 * list the checked-in task ids, or return full task-log rows. Every query binds both the character
 * id and the date, and the statement is prepared, stepped and closed within invoke. The
 * RewardLogDaoImpl constructor fixes kind 0 and the three-argument TaskLogDaoImpl one fixes kind
 * 2; the one with an explicit kind passes it through, so kind 1 and any higher kind come only from
 * that constructor. Callers receive Any? and cast it to Int, MutableList<UUID> or
 * MutableList<TaskLogEntity>.
 */
package app.db.query

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.character.findModeById
import app.character.formatDate
import app.character.parseDate
import app.character.uuidFromString
import app.data.entity.TaskLogEntity
import app.model.RewardType
import app.model.TaskLogType
import java.util.UUID
import kotlinx.datetime.LocalDate
import kotlin.time.Instant

class TaskLogQuery private constructor(
    private val kind: Int,
    private val characterId: String,
    private val checkInDate: LocalDate,
) : (SQLiteConnection) -> Any? {

    constructor(rewardLogDao: RewardLogDaoImpl, checkInDate: LocalDate, characterId: String) : this(0, characterId, checkInDate) { RewardType.Companion }
    constructor(characterId: String, taskLogDao: TaskLogDaoImpl, checkInDate: LocalDate) : this(2, characterId, checkInDate) { TaskLogType.CreateTask }
    /**
     * kind is not checked here; any value other than 0, 1 or 2 selects the full-row query.
     */
    constructor(characterId: String, taskLogDao: TaskLogDaoImpl, checkInDate: LocalDate, kind: Int) : this(kind, characterId, checkInDate)

    @Suppress("LocalVariableName")
    override fun invoke(connection: SQLiteConnection): Any? {
        val _stmt: SQLiteStatement
        when (kind) {
            0 -> {
                RewardType.Companion
                // Placeholders are the date, the reward type name and the character id, in that
                // order; the type is bound as the fixed text CheckInAllTaskForDay.
                val _sql: String = "SELECT COUNT(*) FROM REWARDLOGENTITY WHERE date = ? AND type = ? AND characterId = ?"
                _stmt = connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindText(_argIndex, formatDate(checkInDate))
                    _argIndex = 2
                    _stmt.bindText(_argIndex, "CheckInAllTaskForDay")
                    _argIndex = 3
                    _stmt.bindText(_argIndex, characterId)
                    val _result: Int
                    // COUNT(*) always returns one row, so the 0 fallback covers only step()
                    // finding no row.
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
            1 -> {
                // Each taskId is counted once, so a task with several matching rows that day adds
                // 1; for example, rows for tasks A, A and B give 2.
                val _sql_1: String = "SELECT COUNT(distinct taskId) FROM TASKLOGENTITY WHERE characterId = ? AND logType = 5 AND checkInCount >= 1 AND checkInDate = ?"
                _stmt = connection.prepare(_sql_1)
                try {
                    var _argIndex_1: Int = 1
                    _stmt.bindText(_argIndex_1, characterId)
                    _argIndex_1 = 2
                    // This branch binds the date with LocalDate.toString(), the ISO yyyy-MM-dd
                    // form, where the other kinds use formatDate; the match depends on checkInDate
                    // being stored in that form.
                    _stmt.bindText(_argIndex_1, checkInDate.toString())
                    val _result_1: Int
                    if (_stmt.step()) {
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(0).toInt()
                        _result_1 = _tmp_1
                    } else {
                        _result_1 = 0
                    }
                    return _result_1
                } finally {
                    _stmt.close()
                }
            }

            2 -> {
                TaskLogType.CreateTask
                // logType is a placeholder here, bound to 5 below, and the query returns one
                // taskId per matching row, so a task with several matching rows appears more than
                // once.
                val _sql_2: String = "SELECT taskId FROM TASKLOGENTITY WHERE characterId = ? AND checkInDate = ? AND checkInCount >= 1 AND logType = ?"
                _stmt = connection.prepare(_sql_2)
                try {
                    var _argIndex_2: Int = 1
                    _stmt.bindText(_argIndex_2, characterId)
                    _argIndex_2 = 2
                    _stmt.bindText(_argIndex_2, formatDate(checkInDate))
                    _argIndex_2 = 3
                    val _tmp_2: Long = 5L
                    _stmt.bindLong(_argIndex_2, _tmp_2)
                    val _result_2: MutableList<UUID>
                    val _tmp_3: MutableList<UUID>
                    _tmp_3 = ArrayList<UUID>()
                    // Each row's text id is parsed by uuidFromString; a query with no rows gives
                    // an empty list.
                    while (_stmt.step()) {
                        val _item: UUID
                        val _tmp_4: String
                        _tmp_4 = _stmt.getText(0)
                        _item = uuidFromString(_tmp_4)
                        _tmp_3.add(_item)
                    }
                    _result_2 = _tmp_3
                    return _result_2
                } finally {
                    _stmt.close()
                }
            }

            else -> {
                // Unlike kind 2, this query also includes logType 1 rows and returns whole rows.
                val _sql_3: String = "SELECT * FROM TASKLOGENTITY WHERE characterId = ? AND checkInDate = ? AND (logType = 5 OR logType = 1) AND checkInCount >= 1"
                _stmt = connection.prepare(_sql_3)
                try {
                    var _argIndex_3: Int = 1
                    _stmt.bindText(_argIndex_3, characterId)
                    _argIndex_3 = 2
                    _stmt.bindText(_argIndex_3, formatDate(checkInDate))
                    // SELECT * gives no fixed column order, so each column's position is looked up
                    // by name once before the loop; getColumnIndexOrThrow throws if the result
                    // lacks one of these columns.
                    val _columnIndexOfId: Int = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfTaskId: Int = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "taskId")
                    val _columnIndexOfLogType: Int = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "logType")
                    val _columnIndexOfCreateTime: Int = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime")
                    val _columnIndexOfIsVerified: Int = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isVerified")
                    val _columnIndexOfCheckInDate: Int = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "checkInDate")
                    val _columnIndexOfCheckInCount: Int = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "checkInCount")
                    val _columnIndexOfLastSyncTime: Int = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastSyncTime")
                    val _columnIndexOfIsModified: Int = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isModified")
                    val _columnIndexOfCharacterId: Int = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "characterId")
                    val _result_3: MutableList<TaskLogEntity>
                    val _tmp_5: MutableList<TaskLogEntity>
                    _tmp_5 = ArrayList<TaskLogEntity>()
                    while (_stmt.step()) {
                        val _item_1: TaskLogEntity
                        val _tmpId: UUID
                        val _tmp_6: String
                        _tmp_6 = _stmt.getText(_columnIndexOfId)
                        _tmpId = uuidFromString(_tmp_6)
                        val _tmpTaskId: UUID
                        val _tmp_7: String
                        _tmp_7 = _stmt.getText(_columnIndexOfTaskId)
                        _tmpTaskId = uuidFromString(_tmp_7)
                        val _tmpLogType: TaskLogType
                        val _tmp_8: Int
                        _tmp_8 = _stmt.getLong(_columnIndexOfLogType).toInt()
                        // The stored integer logType is mapped back to a TaskLogType by
                        // findModeById.
                        _tmpLogType = findModeById(_tmp_8)
                        val _tmpCreateTime: Instant
                        val _tmp_9: Long
                        _tmp_9 = _stmt.getLong(_columnIndexOfCreateTime)
                        // createTime is stored as epoch milliseconds and is read as a required
                        // value.
                        _tmpCreateTime = Instant.fromEpochMilliseconds(_tmp_9)
                        val _tmpIsVerified: Boolean
                        val _tmp_10: Int
                        _tmp_10 = _stmt.getLong(_columnIndexOfIsVerified).toInt()
                        // isVerified and isModified are stored as integers, and any non-zero value
                        // means true.
                        _tmpIsVerified = _tmp_10 != 0
                        val _tmpCheckInDate: LocalDate?
                        val _tmp_11: String?
                        if (_stmt.isNull(_columnIndexOfCheckInDate)) {
                            _tmp_11 = null
                        } else {
                            _tmp_11 = _stmt.getText(_columnIndexOfCheckInDate)
                        }
                        // checkInDate and lastSyncTime are nullable columns, checked with isNull
                        // before reading; a present date is parsed by parseDate.
                        _tmpCheckInDate = if (_tmp_11 == null) {
                            null
                        } else {
                            parseDate(_tmp_11)
                        }
                        val _tmpCheckInCount: Int
                        _tmpCheckInCount = _stmt.getLong(_columnIndexOfCheckInCount).toInt()
                        val _tmpLastSyncTime: Long?
                        if (_stmt.isNull(_columnIndexOfLastSyncTime)) {
                            _tmpLastSyncTime = null
                        } else {
                            _tmpLastSyncTime = _stmt.getLong(_columnIndexOfLastSyncTime)
                        }
                        val _tmpIsModified: Boolean
                        val _tmp_12: Int
                        _tmp_12 = _stmt.getLong(_columnIndexOfIsModified).toInt()
                        _tmpIsModified = _tmp_12 != 0
                        val _tmpCharacterId: String
                        _tmpCharacterId = _stmt.getText(_columnIndexOfCharacterId)
                        // The positional arguments must follow TaskLogEntity's constructor order;
                        // swapping two of the same type, such as the two UUIDs or the two
                        // Booleans, would still compile and mix up the fields.
                        _item_1 = TaskLogEntity(
                            _tmpId, _tmpTaskId, _tmpLogType, _tmpCreateTime, _tmpIsVerified,
                            _tmpCheckInDate, _tmpCheckInCount, _tmpLastSyncTime, _tmpIsModified,
                            _tmpCharacterId
                        )
                        _tmp_5.add(_item_1)
                    }
                    _result_3 = _tmp_5
                    return _result_3
                } finally {
                    // The finally block closes the statement on every path, including a throw from
                    // a column lookup or a parse.
                    _stmt.close()
                }
            }
        }
    }

}

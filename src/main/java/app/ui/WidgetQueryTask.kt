/*
 * Performs one of several small actions on a captured integer, chosen by kind at invoke time:
 * return the integer, count, load or delete the APPWIDGETENTITY rows whose widgetId equals it, or
 * throw an index error naming it. The database kinds need the caller to pass an open
 * SQLiteConnection. Each prepares its own statement, binds the integer as parameter 1 and closes
 * the statement in a finally block, so no statement outlives the call.
 */
package app.ui

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.character.findBackgroundById
import app.character.findCategoryById
import app.data.entity.AppWidgetEntity
import app.db.query.QueryHolderB
import app.model.WidgetType
import studio.melsaro.data.model.AppWidgetBackground
import java.util.UUID

// Shared single-argument lambda; `kind` selects which body runs with the captured `argument`.
class WidgetQueryTask(val argument: Int, val kind: Int) : Function1<Any?, Any?> {
    /**
     * Builds a kind-5 task, so invoking it with a connection loads the widget row for id.
     */
    constructor(id: Int, helper: QueryHolderB): this(id, 5)

    override operator fun invoke(p1: Any?): Any? = when (kind) {
        // The Int is cast but never read, so argument 7 yields 7 for any Int input.
        0 -> (p1 as Int).let { id ->
            argument
        }
        4 -> (p1 as SQLiteConnection).let { conn ->
            val _stmt: SQLiteStatement = conn.prepare("SELECT COUNT(*) FROM APPWIDGETENTITY WHERE widgetId = ? LIMIT 1")
            val _argIndex: Int = 1
            try {
                _stmt.bindLong(_argIndex, argument.toLong())
                val _result: Int
                // COUNT(*) returns a single row holding the number of matches, so the result is
                // that count; the else branch gives 0 only if no row comes back.
                if (_stmt.step()) {
                    val _tmp: Int = _stmt.getLong(0).toInt()
                    _result = _tmp
                } else {
                    _result = 0
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        5 -> (p1 as SQLiteConnection).let { conn ->
            val _stmt: SQLiteStatement = conn.prepare("SELECT * FROM APPWIDGETENTITY WHERE widgetId = ?")
            val _argIndex: Int = 1
            try {
                _stmt.bindLong(_argIndex, argument.toLong())
                // Columns are resolved by name before stepping, so a missing column throws here.
                val _columnIndexOfWidgetId: Int = getColumnIndexOrThrow(_stmt, "widgetId")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfTaskId: Int = getColumnIndexOrThrow(_stmt, "taskId")
                val _columnIndexOfBackground: Int = getColumnIndexOrThrow(_stmt, "background")
                val _result: AppWidgetEntity?
                if (_stmt.step()) {
                    val _tmpWidgetId: Int
                    _tmpWidgetId = _stmt.getLong(_columnIndexOfWidgetId).toInt()
                    val _tmpType: WidgetType?
                    _tmpType = _stmt.getLong(_columnIndexOfType).toInt().findCategoryById()
                    val _tmpTaskId: UUID?
                    val _tmpTaskIdText: String?
                    if (_stmt.isNull(_columnIndexOfTaskId)) {
                        _tmpTaskIdText = null
                    } else {
                        _tmpTaskIdText = _stmt.getText(_columnIndexOfTaskId)
                    }
                    // A null taskId stays null, but non-null text that is not a valid UUID makes
                    // UUID.fromString throw IllegalArgumentException.
                    _tmpTaskId = _tmpTaskIdText?.let { UUID.fromString(it) }
                    val _tmpBackground: AppWidgetBackground?
                    val _tmpBackgroundId: Int?
                    if (_stmt.isNull(_columnIndexOfBackground)) {
                        _tmpBackgroundId = null
                    } else {
                        _tmpBackgroundId = _stmt.getLong(_columnIndexOfBackground).toInt()
                    }
                    // A null background column skips the lookup and leaves the background null.
                    _tmpBackground = _tmpBackgroundId?.findBackgroundById()
                    _result = AppWidgetEntity(_tmpWidgetId, _tmpType, _tmpTaskId, _tmpBackground)
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        6 -> (p1 as SQLiteConnection).let { conn ->
            val _stmt: SQLiteStatement = conn.prepare("DELETE FROM APPWIDGETENTITY WHERE widgetId = ?")
            val _argIndex: Int = 1
            try {
                _stmt.bindLong(_argIndex, argument.toLong())
                // The delete runs once, and this kind returns Unit without reporting how many rows
                // went.
                _stmt.step()
            } finally {
                _stmt.close()
            }
            Unit
        }
        8 -> (p1 as Int).let {
            // The Int passed in is not read, so argument 3 always produces the message for index
            // 3.
            throw IndexOutOfBoundsException("Collection doesn't contain element at index ${argument}.")
        }
        else -> throw IllegalArgumentException("No widget query of kind $kind")
    }
}

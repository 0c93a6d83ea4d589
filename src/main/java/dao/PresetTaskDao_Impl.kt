package dao

import androidx.room.RoomDatabase
import studio.melsaro.data.model.AppWidgetBackground
import kotlinx.coroutines.flow.Flow
import java.util.UUID
import app.data.entity.AppWidgetEntity
import app.character.toWidgetType
import app.character.toAppWidgetBackground
import app.character.formatUuid
import androidx.room.util.performSuspending
import androidx.room.util.getTotalChangedRows
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.coroutines.createFlow

class PresetTaskDao_Impl(val __db: RoomDatabase) : PresetTaskDao {
    override val db: RoomDatabase
        get() = __db

    override suspend fun isWidgetPresent(widgetId: Int): Int =
        performSuspending(__db, true, false) { conn ->
            conn.prepare("SELECT COUNT(*) FROM APPWIDGETENTITY WHERE widgetId = ? LIMIT 1").use { _stmt ->
                _stmt.bindLong(1, widgetId.toLong())
                if (_stmt.step()) _stmt.getLong(0).toInt() else 0
            }
        }

    override fun observeWidget(widgetId: Int): Flow<AppWidgetEntity?> =
        createFlow(__db, false, arrayOf("AppWidgetEntity")) { conn ->
            conn.prepare("SELECT * FROM APPWIDGETENTITY WHERE widgetId = ?").use { _stmt ->
                _stmt.bindLong(1, widgetId.toLong())
                val _columnIndexOfWidgetId: Int = getColumnIndexOrThrow(_stmt, "widgetId")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfTaskId: Int = getColumnIndexOrThrow(_stmt, "taskId")
                val _columnIndexOfBackground: Int = getColumnIndexOrThrow(_stmt, "background")
                if (_stmt.step()) {
                    AppWidgetEntity(
                        _stmt.getLong(_columnIndexOfWidgetId).toInt(),
                        toWidgetType(_stmt.getLong(_columnIndexOfType).toInt()),
                        if (_stmt.isNull(_columnIndexOfTaskId)) null else UUID.fromString(_stmt.getText(_columnIndexOfTaskId)),
                        if (_stmt.isNull(_columnIndexOfBackground)) null else toAppWidgetBackground(_stmt.getLong(_columnIndexOfBackground).toInt()),
                    )
                } else {
                    null
                }
            }
        }

    override suspend fun updateBackground(widgetId: Int, background: AppWidgetBackground): Int =
        performSuspending(__db, false, true) { c2 ->
            c2.prepare("UPDATE APPWIDGETENTITY SET background = ? WHERE widgetId = ?").use { stmt2 ->
                stmt2.bindLong(1, background.id.toLong())
                stmt2.bindLong(2, widgetId.toLong())
                stmt2.step()
                getTotalChangedRows(c2)
            }
        }

    override suspend fun updateWidgetCharacter(widgetId: Int, taskId: UUID): Int =
        performSuspending(__db, false, true) { c ->
            c.prepare("UPDATE APPWIDGETENTITY SET taskId = ? WHERE widgetId = ?").use { stmt ->
                stmt.bindText(1, formatUuid(taskId))
                stmt.bindLong(2, widgetId.toLong())
                stmt.step()
                getTotalChangedRows(c)
            }
        }
}

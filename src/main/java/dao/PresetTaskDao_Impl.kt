/*
 * Reads and changes app widget rows in Room. The presence check and the watched row run through
 * prepared query objects, and the watch emits again when the AppWidgetEntity table changes. Each
 * update binds its values, steps the statement once and returns the connection's changed-row
 * count. Reads run read-only outside a transaction; writes run inside one.
 */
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
import app.ui.WidgetQueryTask

class PresetTaskDao_Impl(val __db: RoomDatabase) : PresetTaskDao {
    override val db: RoomDatabase
        get() = __db

    override suspend fun isWidgetPresent(widgetId: Int): Int =
        performSuspending(__db, true, false, WidgetQueryTask(widgetId, 4)) as Int

    @Suppress("UNCHECKED_CAST")
    override fun observeWidget(widgetId: Int): Flow<AppWidgetEntity?> =
        createFlow(__db, false, arrayOf("AppWidgetEntity"), WidgetQueryTask(widgetId, 5)) as Flow<AppWidgetEntity?>

    /**
     * The background is stored as its id, and widgetId goes to placeholder 2. No matching row
     * gives 0.
     */
    override suspend fun updateBackground(widgetId: Int, background: AppWidgetBackground): Int =
        performSuspending(__db, false, true) { c2 ->
            c2.prepare("UPDATE APPWIDGETENTITY SET background = ? WHERE widgetId = ?").use { stmt2 ->
                stmt2.bindLong(1, background.id.toLong())
                stmt2.bindLong(2, widgetId.toLong())
                stmt2.step()
                getTotalChangedRows(c2)
            }
        }

    /**
     * The task id is bound as the text formatUuid makes of it.
     */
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

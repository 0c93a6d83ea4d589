package dao

import androidx.room.Dao
import androidx.room.RoomDatabase
import studio.melsaro.data.model.AppWidgetBackground
import kotlinx.coroutines.flow.Flow
import java.util.UUID
import app.data.entity.AppWidgetEntity

@Dao
interface PresetTaskDao {
    /** The database the queries run on, for callers that run a query body of their own. */
    val db: RoomDatabase

    /** 1 when a widget row has this id, else 0. */
    suspend fun isWidgetPresent(widgetId: Int): Int

    /** The widget's row, null while there is none. */
    fun observeWidget(widgetId: Int): Flow<AppWidgetEntity?>

    /** Sets the widget's background; the number of rows changed. */
    suspend fun updateBackground(widgetId: Int, background: AppWidgetBackground): Int

    /** Points the widget at a task; the number of rows changed. */
    suspend fun updateWidgetCharacter(widgetId: Int, taskId: UUID): Int
}

package app.prefs

import app.model.AppWidget
import app.model.WidgetType
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import studio.melsaro.data.model.AppWidgetBackground
import studio.melsaro.data.repository.local.AppDataBase

/**
 * Reads and updates the app widget rows stored in [AppDataBase].
 */
class WidgetBackgroundDao(
    private val database: AppDataBase
) {

    /**
     * A widget counts as present when the query returns a count above zero.
     */
    suspend fun isWidgetPresent(appWidgetId: Int): Boolean {
        return database.presetTaskDao().isWidgetPresent(appWidgetId) > 0
    }

    /**
     * Emits null when no row exists for the id, so observers see the widget's absence as well as
     * its changes.
     */
    fun observeWidget(appWidgetId: Int): Flow<AppWidgetBackground?> {
        return database.presetTaskDao().observeWidget(appWidgetId)
            .map { entity -> entity?.background }
    }

    /**
     * Updates the background configuration for a given widget id.
     */
    suspend fun updateBackground(appWidgetId: Int, background: AppWidgetBackground): Boolean {
        // True only when at least one row was updated; false means no widget row has this id.
        return database.presetTaskDao().updateBackground(appWidgetId, background) > 0
    }

    /**
     * Updates the character id associated with a given widget id.
     */
    suspend fun updateWidgetCharacter(appWidgetId: Int, characterId: UUID): Boolean {
        return database.presetTaskDao().updateWidgetCharacter(appWidgetId, characterId) > 0
    }

    /**
     * The widget as the single-task widget state reads it. A widget with no row yet (not
     * configured) reads as a single-task widget with no task and no background.
     */
    fun observeAppWidget(appWidgetId: Int): Flow<AppWidget> {
        return database.presetTaskDao().observeWidget(appWidgetId)
            .map { entity ->
                entity?.let { AppWidget(it.widgetId, it.type, it.taskId, it.background) }
                    ?: AppWidget(appWidgetId, WidgetType.SingleTask, null, null)
            }
    }
}

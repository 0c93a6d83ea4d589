package studio.melsaro.appWidget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import androidx.room.util.performSuspending
import app.data.entity.AppWidgetEntity
import app.db.query.EntityInsertAdapterSet
import app.model.AppWidget
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import studio.melsaro.appWidget.updater.AppWidgetUpdater
import studio.melsaro.appWidget.updater.updateAll
import studio.melsaro.data.repository.local.AppDataBase

/**
 * Stores the configuration chosen for a single-task widget under the widget's id (a row already
 * there is replaced), then updates the widgets so the new task shows.
 */
class ConfigureHandler(
    private val database: AppDataBase,
    private val widgetUpdater: AppWidgetUpdater,
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun bindConfig(config: AppWidget, appWidgetId: Int) {
        scope.launch {
            storeConfig(config, appWidgetId)
            widgetUpdater.updateAll()
        }
    }

    /** Stores the configuration under the widget's id (a row already there is replaced). */
    suspend fun storeConfig(config: AppWidget, appWidgetId: Int) {
        val entity = AppWidgetEntity(appWidgetId, config.type, config.taskId, config.background)
        performSuspending(database, false, true) { connection ->
            EntityInsertAdapterSet(0).insert(connection, entity)
        }
    }
}

/**
 * Hands the configured widget back to the launcher (RESULT_OK with its id) and closes the
 * configuration; sizes names the sizes views were built for (none: Glance builds them itself).
 */
@Suppress("UNUSED_PARAMETER")
fun Activity.returnRemoteViews(appWidgetId: Int, sizes: LongArray) {
    setResult(Activity.RESULT_OK, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId))
    finish()
}

/** One line at the given android.util.Log priority (3 = DEBUG), the message built here. */
internal fun logging.Logger2.logLazy(tag: String?, message: () -> String, priority: Int) = c(priority, message(), tag)

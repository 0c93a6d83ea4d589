/*
 * Asks each of the three widget kinds to redraw from current data, one after another. If one
 * update throws, the later ones do not run.
 */
package app.widget4

import android.content.Context
import app.annotation.updateWidget
import app.sync.worker.MelsaroGlanceWidget
import app.sync.worker.PlaceholderGlanceWidget
import app.sync.worker.SyncWorker

class WidgetDataRefresher(
    private val context: Context,
) {
    suspend fun refreshWidgetData() {
        MelsaroGlanceWidget().updateWidget(context)
        PlaceholderGlanceWidget.updateWidget(context)
        SyncWorker.updateWidget(context)
    }
}

/*
 * Registers a Glance widget receiver whose widget is the SyncWorker object.
 */
package studio.melsaro.appWidget

import androidx.glance.appwidget.GlanceAppWidgetReceiver
import app.sync.worker.SyncWorker

@Suppress("unused")
class TaskListSmallAppWidgetReceiver : GlanceAppWidgetReceiver() {

    override val glanceAppWidget = SyncWorker
}

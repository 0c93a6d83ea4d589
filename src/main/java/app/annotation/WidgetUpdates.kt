package app.annotation

import android.content.Context
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.updateAll

/** Glance's updateAll under the name the widget refresher calls: redraws every widget of this kind. */
suspend fun GlanceAppWidget.updateWidget(context: Context) = updateAll(context)

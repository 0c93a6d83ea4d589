package app.model

import java.util.UUID
import studio.melsaro.data.model.AppWidgetBackground

/** A home-screen widget as stored: its id, kind, the task it shows (if bound) and its background. */
data class AppWidget(
    val widgetId: Int,
    val type: WidgetType,
    val taskId: UUID?,
    val background: AppWidgetBackground?,
)

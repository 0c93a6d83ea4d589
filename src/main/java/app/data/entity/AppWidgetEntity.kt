/*
 * Pairs a widget id with its widget type, an optional task and an optional background.
 */
package app.data.entity

import app.model.WidgetType
import java.util.UUID
import studio.melsaro.data.model.AppWidgetBackground

data class AppWidgetEntity(
    val widgetId: Int,
    val type: WidgetType,
    val taskId: UUID?,
    val background: AppWidgetBackground?
)

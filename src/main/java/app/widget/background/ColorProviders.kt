package app.widget.background

import colors.ColorValue
import studio.melsaro.data.model.AppWidgetBackground
import widget.style.WidgetColors

/** The background's colour as the widget draws it. */
fun AppWidgetBackground.toColorProvider(): ColorValue = with(WidgetColors) { backgroundColor() }

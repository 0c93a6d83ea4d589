/*
 * Serializable route pairing an app widget id with an AppWidgetBackground, whose type must also be
 * serializable to compile.
 */
package studio.melsaro.appWidget.ui.velvoVo

import h.Destination
import kotlinx.serialization.Serializable
import studio.melsaro.data.model.AppWidgetBackground

@Destination
@Serializable
data class VelvoVoScreenDestination(
    val appWidgetId: Int,
    val appWidgetBackground: AppWidgetBackground,
)

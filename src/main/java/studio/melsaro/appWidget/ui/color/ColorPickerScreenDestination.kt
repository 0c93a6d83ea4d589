/*
 * Serializable data class whose only carried value is a widget id.
 */
package studio.melsaro.appWidget.ui.color

import h.Destination
import kotlinx.serialization.Serializable

@Serializable
@Destination
internal data class ColorPickerScreenDestination(val widgetId: Int)

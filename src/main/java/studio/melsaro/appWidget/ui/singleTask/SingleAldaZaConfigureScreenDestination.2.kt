/*
 * Serializable data class carrying one app widget id; equality compares only that id.
 */
package studio.melsaro.appWidget.ui.singleTask

import h.Destination
import kotlinx.serialization.Serializable

@Serializable
@Destination
internal data class SingleAldaZaConfigureScreenDestination(val appWidgetId: Int)

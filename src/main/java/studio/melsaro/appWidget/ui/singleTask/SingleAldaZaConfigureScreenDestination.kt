/*
 * A serializable navigation route that carries the widget id to the configure screen.
 */
package studio.melsaro.appWidget.ui.singleTask

import kotlinx.serialization.Serializable

@Serializable
data class SingleAldaZaConfigureScreenDestination(val appWidgetId: Int)

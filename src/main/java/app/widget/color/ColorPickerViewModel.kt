/*
 * Reads the widget id from the saved navigation arguments and exposes every AppWidgetBackground as
 * a ColorListItem through a StateFlow for the picker list.
 */
package app.widget.color

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.prefs.WidgetBackgroundDao
import studio.melsaro.appWidget.ui.color.ColorPickerScreenDestination
import studio.melsaro.data.model.AppWidgetBackground
import app.flow6.e1_2
import kotlinx.coroutines.flow.StateFlow

class ColorPickerViewModel(
    savedStateHandle: SavedStateHandle,
    val appWidgetRepository: WidgetBackgroundDao,
) : ViewModel() {
    val widgetId: Int =
        (ba.a_2.I(savedStateHandle, ColorPickerScreenDestination::class) as ColorPickerScreenDestination).widgetId

    /**
     * Creates one item per enum constant, in declaration order.
     */
    val backgrounds: StateFlow<*> = e1_2.c(ba.a_2.F(AppWidgetBackground.entries.map {
        ColorListItem(it)
    }))
}

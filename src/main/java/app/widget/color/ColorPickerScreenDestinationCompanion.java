/*
 * Companion accessor that returns the shared ColorPickerScreenDestinationSerializer instance as
 * the KSerializer for ColorPickerScreenDestination.
 */
package app.widget.color;

import kotlinx.serialization.KSerializer;
import studio.melsaro.appWidget.ui.color.ColorPickerScreenDestination;

public final class ColorPickerScreenDestinationCompanion {
    public final KSerializer<ColorPickerScreenDestination> serializer() {
        return ColorPickerScreenDestinationSerializer.INSTANCE;
    }
}

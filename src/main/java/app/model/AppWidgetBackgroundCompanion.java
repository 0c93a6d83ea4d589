/*
 * Returns the AppWidgetBackground serializer by reading the value held in that class's cached
 * serializer delegate rather than building one.
 */
package app.model;

import kotlinx.serialization.KSerializer;
import studio.melsaro.data.model.AppWidgetBackground;

public final class AppWidgetBackgroundCompanion {
    public AppWidgetBackgroundCompanion() {
    }

    public final KSerializer<AppWidgetBackground> serializer() {
        return (KSerializer) AppWidgetBackground.$cachedSerializer$delegate.getValue();
    }
}

/*
 * Supplies the kotlinx.serialization serializer for LevelUpScreenRoute by returning the shared
 * LevelUpScreenRouteSerializer instance.
 */
package app.levelup;

import kotlinx.serialization.KSerializer;

import studio.galvelio.melsaro.ui.main.levelup.LevelUpScreenRoute;

public final class LevelUpScreenRouteHolder {
    public final KSerializer<LevelUpScreenRoute> serializer() {
        return LevelUpScreenRouteSerializer.INSTANCE;
    }
}

/*
 * Returns the shared LeveUpScreenStateSerializer instance as the serializer for LeveUpScreenState.
 */
package app.model;

import kotlinx.serialization.KSerializer;

import studio.melsaro.data.model.LeveUpScreenState;

public final class LevelUpScreenStateCompanion {
    public final KSerializer<LeveUpScreenState> serializer() {
        return LeveUpScreenStateSerializer.INSTANCE;
    }
}

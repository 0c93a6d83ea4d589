/*
 * Returns the shared ByTotalDaysSerializer instance that encodes and decodes ByTotalDays values.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class ByTotalDaysCompanion {
    public ByTotalDaysCompanion() {
    }

    public final KSerializer<ByTotalDays> serializer() {
        return ByTotalDaysSerializer.INSTANCE;
    }
}

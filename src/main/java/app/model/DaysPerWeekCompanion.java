/*
 * Returns the shared DaysPerWeekSerializer instance whenever the DaysPerWeek serializer is
 * requested.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class DaysPerWeekCompanion {
    public final KSerializer<DaysPerWeek> serializer() {
        return DaysPerWeekSerializer.INSTANCE;
    }
}

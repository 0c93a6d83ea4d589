/*
 * Gives callers the shared DaysPerMonthSerializer instance as the DaysPerMonth serializer.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class DaysPerMonthCompanion {
    public final KSerializer<DaysPerMonth> serializer() {
        return DaysPerMonthSerializer.INSTANCE;
    }
}

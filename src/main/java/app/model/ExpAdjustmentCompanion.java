package app.model;

import kotlinx.serialization.KSerializer;

public final class ExpAdjustmentCompanion {
    public final KSerializer<ExpAdjustment> serializer() {
        // Returns EveryWeekSerializer.INSTANCE as the ExpAdjustment serializer.
        return EveryWeekSerializer.INSTANCE;
    }
}

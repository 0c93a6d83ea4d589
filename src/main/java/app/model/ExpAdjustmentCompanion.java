package app.model;

import kotlinx.serialization.KSerializer;

public final class ExpAdjustmentCompanion {
    public final KSerializer<EveryWeek> serializer() {
        // Returns EveryWeekSerializer.INSTANCE, the serializer of EveryWeek, whose companion this is.
        return EveryWeekSerializer.INSTANCE;
    }
}

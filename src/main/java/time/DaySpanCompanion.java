package time;

import kotlinx.serialization.KSerializer;

import serializers.DaySpanSerializer;

/**
 * Returns the single DaySpanSerializer instance as the serializer for DaySpan.
 */
public final class DaySpanCompanion {
    public final KSerializer<DaySpan> serializer() {
        return DaySpanSerializer.INSTANCE;
    }
}

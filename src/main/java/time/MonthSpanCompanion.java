package time;

import kotlinx.serialization.KSerializer;

import serializers.MonthSpanSerializer;

/**
 * Returns the single MonthSpanSerializer instance as the serializer for MonthSpan.
 */
public final class MonthSpanCompanion {
    public final KSerializer<MonthSpan> serializer() {
        return MonthSpanSerializer.INSTANCE;
    }
}

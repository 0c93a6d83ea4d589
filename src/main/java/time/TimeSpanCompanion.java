package time;

import kotlinx.serialization.KSerializer;

import serializers.TimeSpanSerializer;

/**
 * Returns the single TimeSpanSerializer instance as the serializer for TimeSpan.
 */
public final class TimeSpanCompanion {
    public final KSerializer<TimeSpan> serializer() {
        return TimeSpanSerializer.INSTANCE;
    }
}

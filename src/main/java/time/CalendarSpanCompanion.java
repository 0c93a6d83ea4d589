package time;

import kotlinx.serialization.KSerializer;

import serializers.CalendarSpanSerializer;

/**
 * Returns the single CalendarSpanSerializer instance as the serializer for CalendarSpan.
 */
public final class CalendarSpanCompanion {
    public final KSerializer<CalendarSpan> serializer() {
        return CalendarSpanSerializer.INSTANCE;
    }
}

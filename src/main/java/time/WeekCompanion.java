package time;

import kotlinx.serialization.KSerializer;

import serializers.DateTimeSerializer;

/**
 * Returns DateTimeSerializer.INSTANCE as the KSerializer for DateTime.
 */
public final class WeekCompanion {
    public final KSerializer<DateTime> serializer() {
        return DateTimeSerializer.INSTANCE;
    }
}

package time;

import kotlinx.serialization.KSerializer;

import serializers.SecondsSerializer;

/**
 * Returns the single SecondsSerializer instance as the serializer for Seconds.
 */
public final class SecondsCompanion {
    public final KSerializer<Seconds> serializer() {
        return SecondsSerializer.INSTANCE;
    }
}

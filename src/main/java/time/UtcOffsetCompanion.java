package time;

import kotlinx.serialization.KSerializer;

import serializers.UtcOffsetSerializer;

/**
 * Returns the single UtcOffsetSerializer instance as the serializer for UtcOffset.
 */
public final class UtcOffsetCompanion {
    public final KSerializer<UtcOffset> serializer() {
        return UtcOffsetSerializer.INSTANCE;
    }
}

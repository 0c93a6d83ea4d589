package time;

import kotlinx.serialization.KSerializer;

import serializers.ZoneSpanSerializer;

/**
 * Returns the single ZoneSpanSerializer instance as the serializer for ZoneSpan.
 */
public final class ZoneSpanCompanion {
    public final KSerializer<ZoneSpan> serializer() {
        return ZoneSpanSerializer.INSTANCE;
    }
}

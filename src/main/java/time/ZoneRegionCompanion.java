package time;

import kotlinx.serialization.KSerializer;

import serializers.ZoneRegionSerializer;

/**
 * Returns the single ZoneRegionSerializer instance as the serializer for ZoneRegion.
 */
public final class ZoneRegionCompanion {
    public final KSerializer<ZoneRegion> serializer() {
        return ZoneRegionSerializer.INSTANCE;
    }
}

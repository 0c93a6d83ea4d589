package time;

import j$.time.ZoneId;

import kotlinx.serialization.Serializable;

import serializers.ZoneRegionSerializer;

@Serializable(with= ZoneRegionSerializer.class)
public final class ZoneRegion extends ClockZone {
    public static final ZoneRegionCompanion Companion = new ZoneRegionCompanion();

    /**
     * Wraps a region-based ZoneId; all behaviour comes from ClockZone.
     */
    public ZoneRegion(ZoneId zoneId) {
        super(zoneId);
    }
}

package time;

import j$.time.ZoneId;

import kotlinx.datetime.TimeZone;

import kotlinx.serialization.Serializable;

import serializers.ZoneRegionSerializer;

@Serializable(with= ZoneRegionSerializer.class)
public final class ZoneRegion extends TimeZone {
    public static final ZoneRegionCompanion Companion = new ZoneRegionCompanion();

    /**
     * Wraps a region-based ZoneId; all behaviour comes from TimeZone.
     */
    public ZoneRegion(ZoneId zoneId) {
        super(zoneId);
    }
}

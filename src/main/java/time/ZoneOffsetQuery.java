package time;

import j$.time.ZoneOffset;
import j$.time.temporal.TemporalAccessor;
import j$.time.temporal.TemporalQuery;

/**
 * TemporalQuery that derives a ZoneOffset from parsed fields via ZoneOffset.from, which throws
 * DateTimeException when no offset is present.
 */
public final class ZoneOffsetQuery implements TemporalQuery {
    @Override
    public final Object queryFrom(TemporalAccessor temporal) {
        return ZoneOffset.from(temporal);
    }
}

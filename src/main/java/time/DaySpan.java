/*
 * Span of a positive number of whole days, with equality and hashing based on the day count and
 * text shown in weeks when possible.
 */
package time;

import kotlinx.serialization.Serializable;

import serializers.DaySpanSerializer;

@Serializable(with= DaySpanSerializer.class)
public final class DaySpan extends CalendarSpan {
    public static final DaySpanCompanion Companion = new DaySpanCompanion();
    public final int days;

    public DaySpan(int i) {
        this.days = i;
        // The field is set before the check, but the constructor throws for zero or negative
        // counts, so no span escapes with one. For example, 0 gives "Unit duration must be
        // positive, but was 0 days."
        if (i <= 0) {
            StringBuilder sb = new StringBuilder("Unit duration must be positive, but was ");
            sb.append(i);
            sb.append(" days.");
            throw new IllegalArgumentException(sb.toString().toString());
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof DaySpan) && this.days == ((DaySpan) obj).days;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // XOR flips bit 16 of the count, e.g. 7 hashes to 65543; equal day counts always give
        // equal hashes.
        return this.days ^ 65536;
    }

    @Override
    public final String toString() {
        int i = this.days;
        // Multiples of seven print as weeks: 14 gives "2-WEEK", 7 gives "WEEK", 3 gives "3-DAY"
        // and 1 gives "DAY".
        if (i % 7 == 0) {
            return TimeSpan.formatUnit(i / 7, "WEEK");
        }
        return TimeSpan.formatUnit(i, "DAY");
    }
}

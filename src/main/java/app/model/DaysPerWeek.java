/*
 * Serializable task frequency holding a total day count per week, with equality and hash based
 * only on that count. A plain constructor sets it directly, while the deserialization constructor
 * substitutes 1 when the field was missing.
 */
package app.model;

import kotlinx.serialization.SerialName;
import kotlinx.serialization.Serializable;

import lambdas.ByteReaderHelper;

@Serializable
@SerialName("DaysPerWeek")
public final class DaysPerWeek extends TaskFrequency {
    /**
     * Static companion that hands out DaysPerWeekSerializer.
     */
    public static final DaysPerWeekCompanion Companion = new DaysPerWeekCompanion();
    public final int totalDayCount;

    public DaysPerWeek(int totalDayCount) {
        this.totalDayCount = totalDayCount;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return !(obj instanceof DaysPerWeek) ? false : this.totalDayCount == ((DaysPerWeek) obj).totalDayCount;
    }

    public final int hashCode() {
        return this.totalDayCount;
    }

    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("DaysPerWeek(totalDayCount=");
        return ByteReaderHelper.closeWithInt(stringBuilder, this.totalDayCount, ')');
    }

    // Deserialization constructor: bit 0 of seenMask tells whether totalDayCount was present.
    public DaysPerWeek(int seenMask, int totalDayCount) {
        // Higher bits of seenMask are ignored: seenMask 2 with totalDayCount 4 still yields 1,
        // while seenMask 3 yields 4.
        if ((seenMask & 1) == 0) {
            this.totalDayCount = 1;
        } else {
            this.totalDayCount = totalDayCount;
        }
    }
}

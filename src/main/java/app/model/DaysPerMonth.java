/*
 * Serializable task frequency holding a total day count per month, compared and hashed by that
 * count alone. A plain constructor sets the count directly, and a deserialization constructor
 * fills in a default when the count was absent.
 */
package app.model;

import kotlinx.serialization.SerialName;
import kotlinx.serialization.Serializable;

import lambdas.ByteReaderHelper;

@Serializable
@SerialName("DaysPerMonth")
public final class DaysPerMonth extends TaskFrequency {
    /**
     * Static companion through which callers obtain DaysPerMonthSerializer.
     */
    public static final DaysPerMonthCompanion Companion = new DaysPerMonthCompanion();
    public final int totalDayCount;

    public DaysPerMonth(int totalDayCount) {
        this.totalDayCount = totalDayCount;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return !(obj instanceof DaysPerMonth) ? false : this.totalDayCount == ((DaysPerMonth) obj).totalDayCount;
    }

    public final int hashCode() {
        return this.totalDayCount;
    }

    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("DaysPerMonth(totalDayCount=");
        return ByteReaderHelper.closeWithInt(stringBuilder, this.totalDayCount, ')');
    }

    // Deserialization constructor: bit 0 of seenMask tells whether totalDayCount was present.
    public DaysPerMonth(int seenMask, int totalDayCount) {
        // Only bit 0 is tested: with seenMask 0 and totalDayCount 5 the field becomes 1, and with
        // seenMask 1 it becomes 5.
        if ((seenMask & 1) == 0) {
            this.totalDayCount = 1;
        } else {
            this.totalDayCount = totalDayCount;
        }
    }
}

/*
 * A clear condition that holds one day count and is serialized under the name ByDaySpan as a
 * subtype of TaskClearCondition. Equality, hashing and text all depend on days alone.
 */
package app.model;

import kotlinx.serialization.SerialName;
import kotlinx.serialization.Serializable;
import lambdas.ByteReaderHelper;

@Serializable
@SerialName("ByDaySpan")
public final class ByDaySpan extends TaskClearCondition {

    public static final ByDaySpanCompanion Companion = new ByDaySpanCompanion();
    public final int days;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ByDaySpan) && this.days == ((ByDaySpan) obj).days;
    }

    @Override
    public final int hashCode() {
        return this.days;
    }

    @Override
    public final String toString() {
        return ByteReaderHelper.appendAndBuild(new StringBuilder("ByDaySpan(days="), this.days, ')');
    }

    /**
     * The no-argument form gives an unset span, using the same -1 default that the deserialization
     * constructor applies.
     */
    public ByDaySpan() {
        this(-1);
    }

    public ByDaySpan(int days) {
        this.days = days;
    }

    // Deserialization constructor: days falls back to -1 when it was not present.
    public ByDaySpan(int seen, int days) {
        // Bit 0 of seen records whether days was decoded. For example, seen=0 ignores the passed
        // value, while seen=1 or seen=3 keeps it.
        if ((seen & 1) == 0) {
            this.days = -1;
        } else {
            this.days = days;
        }
    }
}

/*
 * A clear condition that holds a total day count and is serialized as ByTotalDays under
 * TaskClearCondition. Unlike ByDaySpan it has no default, so decoding fails when days is absent.
 */
package app.model;

import kotlinx.serialization.SerialName;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;
import lambdas.ByteReaderHelper;

@Serializable
@SerialName("ByTotalDays")
public final class ByTotalDays extends TaskClearCondition {

    public static final ByTotalDaysCompanion Companion = new ByTotalDaysCompanion();
    public final int days;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ByTotalDays) && this.days == ((ByTotalDays) obj).days;
    }

    @Override
    public final int hashCode() {
        // The hash is the day count itself, which stays consistent with equals comparing only
        // days.
        return this.days;
    }

    @Override
    public final String toString() {
        return ByteReaderHelper.appendAndBuild(new StringBuilder("ByTotalDays(days="), this.days, ')');
    }

    public ByTotalDays(int days) {
        this.days = days;
    }

    // Deserialization constructor: days is required.
    public ByTotalDays(int seen, int days) {
        // seen is a bitmask of the decoded fields, with days at bit 0. With seen=0 the
        // serializer's descriptor is used to raise the missing-field error; with seen=1 days is
        // stored.
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, ByTotalDaysSerializer.INSTANCE.getDescriptor());
        }
        this.days = days;
    }
}

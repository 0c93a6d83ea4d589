/*
 * Gives callers the single ByDaySpanSerializer instance that encodes and decodes ByDaySpan.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class ByDaySpanCompanion {
    public ByDaySpanCompanion() {
    }

    public final KSerializer<ByDaySpan> serializer() {
        return ByDaySpanSerializer.INSTANCE;
    }
}

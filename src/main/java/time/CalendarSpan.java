/*
 * Abstract base for time spans counted in calendar units; it is serialized through
 * CalendarSpanSerializer.
 */
package time;

import kotlinx.serialization.Serializable;

import serializers.CalendarSpanSerializer;

@Serializable(with= CalendarSpanSerializer.class)
public abstract class CalendarSpan extends TimeSpan {
    public static final CalendarSpanCompanion Companion = new CalendarSpanCompanion();
}

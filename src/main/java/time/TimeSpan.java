package time;

import kotlinx.serialization.Serializable;

import serializers.TimeSpanSerializer;

/**
 * Root of the serializable span types; it holds shared span constants (second, day, week, month,
 * year) and the unit-label formatter used by subclasses' toString.
 */
@Serializable(with= TimeSpanSerializer.class)
public abstract class TimeSpan {
    public static final TimeSpanCompanion Companion = new TimeSpanCompanion();

    public static final Seconds second = new Seconds(1L);

    public static final DaySpan day;

    public static final DaySpan week;

    public static final MonthSpan month;

    public static final MonthSpan year;

    /**
     * A count of 1 returns the bare unit; every other count, including 0 or negatives, is
     * prefixed, e.g. (3, "DAY") gives "3-DAY" and (-2, "WEEK") gives "-2-WEEK".
     */
    public static String formatUnit(int i, String str) {
        if (i == 1) {
            return str;
        }
        return i + "-" + str;
    }

    static {
        // The product is computed but not kept.
        second.multipliedBy(1000).multipliedBy(1000).multipliedBy(1000).multipliedBy(60).multipliedBy(60);
        // Static fields are set in textual order, so Companion and second already exist when this
        // block runs.
        day = new DaySpan(1);
        // Each multiple is computed as a long and narrowed to int; if the narrowed value differs,
        // ArithmeticException stops class initialization. Here 7 fits, so week is seven days.
        long j2 = (long) 1 * 7;
        int i = (int) j2;
        if (((long) i) != j2) {
            throw new ArithmeticException();
        }
        week = new DaySpan(i);
        month = new MonthSpan(1);
        long j3 = (long) 1 * 3;
        int i2 = (int) j3;
        if (((long) i2) != j3) {
            throw new ArithmeticException();
        }
        new MonthSpan(i2);
        long j4 = (long) 1 * 12;
        int i3 = (int) j4;
        if (((long) i3) != j4) {
            throw new ArithmeticException();
        }
        // Twelve months form year; the following step multiplies 12 by 100 to get 1200 months,
        // which also fits in an int.
        year = new MonthSpan(i3);
        long j5 = (long) i3 * 100;
        int i4 = (int) j5;
        if (((long) i4) != j5) {
            throw new ArithmeticException();
        }
        new MonthSpan(i4);
    }
}

/*
 * Closed range of LocalDate values that exposes start and end through BoundedRange, counts as
 * empty when start is after end, and prints as "start..end".
 */
package time;

import kotlinx.datetime.LocalDate;
import ranges.BoundedRange;

public final class DateRange extends DateRangeBase implements BoundedRange {
    static {
        new DateRange(new LocalDate(1970, 1, 2), new LocalDate(1970, 1, 1));
    }

    @Override
    public final Comparable getEnd() {
        return end;
    }

    @Override
    public final Comparable getStart() {
        return start;
    }

    @Override
    public final boolean isEmpty() {
        // A range is empty only when start is strictly after end; equal dates form a non-empty
        // range that holds one day.
        return start.compareTo(end) > 0;
    }

    @Override
    public final String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(start);
        sb.append("..");
        sb.append(end);
        return sb.toString();
    }

    /**
     * The order of the bounds is not checked, so start may be passed after end, and such a range
     * is empty.
     */
    public DateRange(LocalDate localDate2, LocalDate localDate22) {
        super(localDate2, localDate22);
    }
}

/*
 * Value object holding a day number and two flags, with equality, hashing and a text form computed
 * over all three fields.
 */
package app.taskdetail;

public final class DayItem extends ItemBase {
    public final int day;
    public final boolean isToday;
    public final boolean isCompleteTask;

    public DayItem(int day, boolean isToday, boolean isCompleteTask) {
        this.day = day;
        this.isToday = isToday;
        this.isCompleteTask = isCompleteTask;
    }

    @Override
    public final boolean equals(Object other) {
        DayItem dayItem;

        if (this == other) {
            return true;
        }
        if (!(other instanceof DayItem)) {
            return false;
        }
        dayItem = (DayItem) other;
        if (this.day != dayItem.day) {
            return false;
        }
        if (this.isToday != dayItem.isToday) {
            return false;
        }
        if (this.isCompleteTask != dayItem.isCompleteTask) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Booleans hash as 1231 for true and 1237 for false; day 5, today, not complete gives
        // (5*31+1231)*31+1237 = 44203.
        return ((this.day * 31 + (this.isToday ? 1231 : 1237)) * 31 + (this.isCompleteTask ? 1231 : 1237));
    }

    @Override
    public final String toString() {
        return "DayItem(day=" + day + ", isToday=" + isToday + ", isCompleteTask=" + isCompleteTask + ")";
    }
}

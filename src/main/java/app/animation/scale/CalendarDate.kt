/*
 * Holds a calendar day as year, month and day-of-month together with a UTC millisecond timestamp;
 * ordering uses only the timestamp, while equality and hashing use all four fields.
 */
package app.animation.scale

class CalendarDate(
    val year: Int,
    val month: Int,
    val dayOfMonth: Int,
    val utcTimeMillis: Long,
) : Comparable<CalendarDate> {

    /**
     * Because only utcTimeMillis is compared, two dates with equal timestamps but different fields
     * compare as 0 even though equals returns false for them.
     */
    override operator fun compareTo(other: CalendarDate): Int {
        return utcTimeMillis.compareTo(other.utcTimeMillis)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CalendarDate) {
            return false
        }
        if (year != other.year) {
            return false
        }
        if (month != other.month) {
            return false
        }
        if (dayOfMonth != other.dayOfMonth) {
            return false
        }
        return utcTimeMillis == other.utcTimeMillis
    }

    /**
     * Combines the fields with the usual multiply-by-31 scheme; the Long is folded into an Int by
     * XOR of its high and low 32-bit halves, the same way Long.hashCode does.
     */
    override fun hashCode(): Int {
        var result = year
        result = result * 31 + month
        result = result * 31 + dayOfMonth
        result = result * 31
        return result + (utcTimeMillis xor (utcTimeMillis ushr 32)).toInt()
    }

    override fun toString(): String {
        val sb = StringBuilder("CalendarDate(year=")
        sb.append(year)
        sb.append(", ")
        sb.append("month=")
        sb.append(month)
        sb.append(", ")
        sb.append("dayOfMonth=")
        sb.append(dayOfMonth)
        sb.append(", ")
        sb.append("utcTimeMillis=")
        sb.append(utcTimeMillis)
        sb.append(')')
        return sb.toString()
    }

}

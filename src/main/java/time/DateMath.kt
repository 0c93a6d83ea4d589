package time

import kotlinx.datetime.LocalDate
import kotlinx.datetime.daysUntil

/** Day counts between dates, under the name TaskOrderCalculator calls. */
object DateMath {
    /** Whole days from [start] to [end]; negative when [end] is earlier. */
    fun daysBetween(start: LocalDate, end: LocalDate): Int = start.daysUntil(end)
}

package time

import kotlinx.datetime.daysUntil as dateDaysUntil

/** Whole days from this date to [other] (negative when it lies before). */
fun LocalDate2.daysUntil(other: LocalDate2): Int = dateDaysUntil(other)

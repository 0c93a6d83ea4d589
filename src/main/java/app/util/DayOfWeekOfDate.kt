package app.util

import app.model.DayOfWeek
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.isoDayNumber

/** The app's day of the week of this date; a calendar date falls on the same weekday in every zone. */
fun LocalDate.dayOfWeekIn(timeZone: TimeZone): DayOfWeek = DayOfWeek.entries[dayOfWeek.isoDayNumber - 1]

/** The app's day of the week of [date]. */
fun dayOfWeekOf(date: LocalDate, timeZone: TimeZone): DayOfWeek = date.dayOfWeekIn(timeZone)

fun LocalDate.toDayOfWeek(timeZone: TimeZone): DayOfWeek = dayOfWeekIn(timeZone)

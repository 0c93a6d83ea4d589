/*
 * Date and time helpers built on kotlinx-datetime. Most range helpers take local midnight in a
 * zone, add one calendar unit, subtract a second for an inclusive end, and map both ends back to
 * dates. The DefaultZone variants, today and yearDateRange use the system default zone. Shared
 * formatters and a duration formatter that uses Android plural resources complete the set.
 */
package app.melsaro.util

import android.content.Context
import app.model.FrequencyTransitionOption
import app.util.dayOfWeekIn
import io.github.aakira.napier.Napier
import java.util.Locale
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateRange
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.daysUntil
import kotlinx.datetime.format.char
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import studio.galvelio.melsaro.R

@OptIn(ExperimentalTime::class)
object DateUtils {
    fun todayIn(timeZone: TimeZone): LocalDate =
        Clock.System.now().toLocalDateTime(timeZone).date

    fun today(): LocalDate =
        todayIn(TimeZone.currentSystemDefault())

    fun maxTimeOfDay(): LocalTime {
        // The latest representable time of a day, one nanosecond before midnight.
        return LocalTime(23, 59, 59, 999_999_999)
    }

    /**
     * Formats as hour and minute separated by a colon, both zero-padded, so 9:05 becomes 09:05.
     */
    val colonTimeFormat = LocalTime.Format {
        hour()
        char(':')
        minute()
    }

    /**
     * Splits a millisecond count by integer division and remainders. For example, 90_061_000 gives
     * 1 day, and the 3_661_000 left over gives 1 hour, 1 minute and 1 second, so the result is the
     * one-day plural text, a space and 01:01:01. The day text is left out when the count is under
     * a full day.
     */
    fun formatDuration(context: Context, duration: Long): String {
        val days = duration / (24 * 60 * 60 * 1000)
        val hours = (duration % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000)
        val minutes = (duration % (60 * 60 * 1000)) / (60 * 1000)
        val seconds = (duration % (60 * 1000)) / 1000

        val formattedDuration = buildString {
            if (days > 0) {
                append(context.resources.getQuantityString(R.plurals.time_format_for_days, days.toInt(), days))
            }
            append(" ")
            append(String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds))
        }

        return formattedDuration
    }

    val slashDateFormat = LocalDate.Format {
        year()
        char('/')
        monthNumber()
        char('/')
        day()
    }

    /**
     * Pads the month to two digits after a hyphen, so month 3 prints as 03.
     */
    fun formatYearMonth(year: Int, month: Int): String {
        return String.format(Locale.getDefault(), "%d-%02d", year, month)
    }

    /**
     * Lists every date from start to endInclusive, both included; a start after the end yields an
     * empty list.
     */
    fun ClosedRange<LocalDate>.expandDateRange(): ArrayList<LocalDate> {
        var currentDate = start
        val endDate = endInclusive
        val expandedDates = ArrayList<LocalDate>()

        while (currentDate <= endDate) {
            expandedDates.add(currentDate)
            currentDate = currentDate.plus(1, DateTimeUnit.DAY)
        }

        return expandedDates
    }

    val dateTimeFormat = LocalDateTime.Format {
        year()
        char('-')
        monthNumber()
        char('-')
        day()
        char(' ')
        hour()
        char(':')
        minute()
        char(':')
        second()
    }

    val dateTimeAltFormat = LocalDateTime.Format {
        monthNumber()
        char('-')
        day()
        char(' ')
        hour()
        char(':')
        minute()
        char(':')
        second()
    }

    fun weekDateRange(localDate: LocalDate, belriRel: FrequencyTransitionOption, timeZone: TimeZone): LocalDateRange {
        // Counts the days back to the option's day. With values 3 and 1 this is (3 - 1 + 7) % 7 =
        // 2; adding 7 keeps the left side non-negative, so values 1 and 3 give 5, not -2.
        val daysFromStart = (localDate.dayOfWeekIn(timeZone).value - belriRel.value + 7) % 7
        val startInstant = localDate.atStartOfDayIn(timeZone).minus(daysFromStart, DateTimeUnit.DAY, timeZone)
        // One week minus one second ends on the sixth day after the start, so the returned range
        // spans seven dates; zone-aware arithmetic keeps a daylight-saving day counting as one
        // day.
        val range = startInstant..startInstant.plus(1, DateTimeUnit.WEEK, timeZone).minus(1, DateTimeUnit.SECOND)

        return LocalDateRange(range.start.toLocalDateTime(timeZone).date, range.endInclusive.toLocalDateTime(timeZone).date)
    }

    /**
     * Always uses the system default zone, giving the first and last day of today's year.
     */
    fun yearDateRange(today: LocalDate): LocalDateRange {
        val zone = TimeZone.currentSystemDefault()
        val startInstant = LocalDate(today.year, 1, 1).atStartOfDayIn(zone)
        val range = startInstant..startInstant.plus(1, DateTimeUnit.YEAR, zone).minus(1, DateTimeUnit.SECOND)

        return LocalDateRange(range.start.toLocalDateTime(zone).date, range.endInclusive.toLocalDateTime(zone).date)
    }

    fun monthDateRange(date: LocalDate, timeZone: TimeZone): LocalDateRange {
        val range = monthInstantRange(date, timeZone)
        val start = range.start.toLocalDateTime(timeZone).date
        val end = range.endInclusive.toLocalDateTime(timeZone).date

        return LocalDateRange(start, end)
    }

    fun dateListBetween(startDate: Long, endDate: Long, timeZone: TimeZone): List<LocalDate> {
        val toZone = Instant.fromEpochMilliseconds(endDate).toLocalDateTime(timeZone).date
        val fromZone = Instant.fromEpochMilliseconds(startDate).toLocalDateTime(timeZone).date
        val toExclusive = fromZone.plus(1, DateTimeUnit.DAY)
        val totalDays = toZone.daysUntil(toExclusive)
        Napier.d(tag = "getSettlementDateRange") { "$toZone $toExclusive $totalDays" }
        return when {
            totalDays == 0 -> listOf(toZone)
            totalDays < 0 -> emptyList()
            else -> (0 until totalDays - 1).map { i ->
                toZone.plus(i, DateTimeUnit.DAY) }
        }
    }

    /**
     * Counts calendar days from the instant's date to today in the zone: positive for past
     * instants, negative for future ones, zero for today.
     */
    fun daysSinceEpoch(epochMillis: Long, timeZone: TimeZone): Int {
        return Instant.fromEpochMilliseconds(epochMillis).toLocalDateTime(timeZone).date.daysUntil(todayIn(timeZone))
    }

    fun monthDateRangeForYearMonth(year: Int, month: Int): LocalDateRange {
        return monthDateRangeDefaultZone(LocalDate(year, month, 1))
    }

    fun monthDateRangeDefaultZone(localDate: LocalDate): LocalDateRange =
        monthDateRange(localDate, TimeZone.currentSystemDefault())

    /**
     * Runs from midnight on the first of the month to one second before the next month's first
     * midnight.
     */
    fun monthInstantRange(date: LocalDate, timeZone: TimeZone): ClosedRange<Instant> {
        val start = LocalDate(date.year, date.monthNumber, 1).atStartOfDayIn(timeZone)
        return (start..start.plus(1, DateTimeUnit.MONTH, timeZone).minus(1, DateTimeUnit.SECOND))
    }


    fun dayInstantRange(date: LocalDate, timeZone: TimeZone): ClosedRange<Instant> {
        val start = LocalDateTime(date, LocalTime(0, 0, 0, 0)).toInstant(timeZone)
        return (start..
            start.plus(1, DateTimeUnit.DAY, timeZone).minus(1, DateTimeUnit.SECOND, timeZone))
    }

    fun dayInstantRangeDefaultZone(localDate: LocalDate): ClosedRange<Instant> {
        return dayInstantRange(localDate, TimeZone.currentSystemDefault())
    }
}

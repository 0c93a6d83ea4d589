/*
 * Checks DateUtils in UTC, with instants parsed from ISO strings. dateListBetween takes the
 * current time first and lists each day from the last settlement's day up to the current day, not
 * including it. weekDateRange and monthDateRange return inclusive bounds.
 */
package app.melsaro.util

import app.model.DayOfWeek
import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Test

class DateUtilsTest {
    private val utc = TimeZone.UTC

    private fun millis(iso: String) = Instant.parse(iso).toEpochMilliseconds()

    @Test
    fun settlementChargesEachWholeDaySinceTheLastSettlement() {
        // As SurvivalSettlementUseCase calls it: the current time first, the last settlement second.
        assertEquals(
            listOf(LocalDate(2026, 3, 10), LocalDate(2026, 3, 11), LocalDate(2026, 3, 12)),
            DateUtils.dateListBetween(millis("2026-03-13T00:10:00Z"), millis("2026-03-10T00:05:00Z"), utc),
        )
        // Under a day apart still charges the settlement's own day: 23:00 on 12 March to 08:00 on
        // 13 March gives only 12 March.
        assertEquals(
            listOf(LocalDate(2026, 3, 12)),
            DateUtils.dateListBetween(millis("2026-03-13T08:00:00Z"), millis("2026-03-12T23:00:00Z"), utc),
        )
    }

    @Test
    fun weeksStartOnTheChosenDayAndMonthsKeepTheirLength() {
        val wednesday = LocalDate(2026, 3, 11)
        val mondayWeek = DateUtils.weekDateRange(wednesday, DayOfWeek.Monday, utc)
        // Wednesday 11 March falls in the Monday-start week 9 to 15 and in the Sunday-start week 8
        // to 14.
        assertEquals(LocalDate(2026, 3, 9) to LocalDate(2026, 3, 15), mondayWeek.start to mondayWeek.endInclusive)
        val sundayWeek = DateUtils.weekDateRange(wednesday, DayOfWeek.Sunday, utc)
        assertEquals(LocalDate(2026, 3, 8) to LocalDate(2026, 3, 14), sundayWeek.start to sundayWeek.endInclusive)
        val february = DateUtils.monthDateRange(LocalDate(2026, 2, 14), utc)
        // 2026 is not a leap year, so February ends on the 28th.
        assertEquals(LocalDate(2026, 2, 1) to LocalDate(2026, 2, 28), february.start to february.endInclusive)
    }
}

package app.prefs

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import org.junit.Assert.assertEquals
import org.junit.Test

/** The midnight job waits exactly until the next local midnight of the zone. */
class LocalDateMidnightTest {
    @Test
    fun theWaitEndsAtTheNextLocalMidnight() {
        val zone = TimeZone.of("Asia/Shanghai")
        assertEquals(29_750L, millisUntilNextMidnight(LocalDateTime(2026, 3, 7, 23, 59, 30, 250_000_000).toInstant(zone), zone))
        assertEquals(24 * 3600_000L, millisUntilNextMidnight(LocalDateTime(2026, 3, 7, 0, 0).toInstant(zone), zone))
        // The night clocks go forward is an hour shorter.
        val berlin = TimeZone.of("Europe/Berlin")
        assertEquals(23 * 3600_000L, millisUntilNextMidnight(LocalDateTime(2026, 3, 29, 0, 0).toInstant(berlin), berlin))
    }
}

package app.prefs

import app.melsaro.util.DateUtils
import kotlinx.coroutines.delay
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import kotlin.time.Clock
import kotlin.time.Instant

/**
 * The midnight job of app.dispatch.SyncCoroutine kind 1: today's date in [zone] now, and again
 * after each following local midnight, for as long as the calling job runs.
 */
suspend fun LocalDateRepository.publishDateAtEachMidnight(zone: TimeZone) {
    while (true) {
        dateFlow.emit(DateUtils.today(zone))
        delay(millisUntilNextMidnight(Clock.System.now(), zone))
    }
}

/** The exact time left until the next local midnight in [zone]: 29,750 ms at 23:59:30.250. */
fun millisUntilNextMidnight(now: Instant, zone: TimeZone): Long {
    val tomorrow = now.toLocalDateTime(zone).date.plus(1, DateTimeUnit.DAY)
    return (LocalDateTime(tomorrow, LocalTime(0, 0, 0, 0)).toInstant(zone) - now).inWholeMilliseconds
}

package time

import kotlin.time.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant

/** A date with a time of day, under the name the widget loaders build it by. */
typealias DateTime = LocalDateTime

/** The instant of this date and time in the given zone. */
fun LocalDateTime.toTimestamp(clock: TimeZone): Instant = toInstant(clock)

package app.login.ui

import kotlin.time.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/** The date and time an instant shows in a zone. */
object AppUtils {
    @JvmStatic
    fun fromTimestamp(instant: Instant, zone: TimeZone): LocalDateTime = instant.toLocalDateTime(zone)
}

/** The date and time this instant shows in [zone]. */
fun Instant.fromTimestamp(zone: TimeZone): LocalDateTime = AppUtils.fromTimestamp(this, zone)

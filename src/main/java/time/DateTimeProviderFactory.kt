package time

import kotlinx.datetime.TimeZone

/** The device's time zone, read at each call. */
object DateTimeProviderFactory {
    fun a(): TimeZone = TimeZone.currentSystemDefault()
}

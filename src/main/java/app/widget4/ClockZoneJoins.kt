package app.widget4

import kotlinx.datetime.TimeZone

/** The device's time zone, as the widget update alarm reads it. */
internal fun TimeZone.Companion.defaultZone(): TimeZone = currentSystemDefault()

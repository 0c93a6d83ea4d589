package time

/** The time zone type the app names in this package (ZoneRegion is a copy of one of its kinds). */
typealias ClockZone = kotlinx.datetime.TimeZone

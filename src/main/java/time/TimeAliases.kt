package time

/**
 * The kotlinx-datetime and kotlin.time types the app names in this package.
 */
typealias NotificationTime = kotlinx.datetime.LocalTime
typealias InstantCompanion = kotlin.time.Clock.System
typealias TimeProvider = kotlin.time.Clock

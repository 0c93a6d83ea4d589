package clock

typealias Timestamp = kotlin.time.Instant
typealias SystemClock = kotlin.time.Clock.System

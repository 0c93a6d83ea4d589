package clock

typealias Timestamp = kotlin.time.Instant

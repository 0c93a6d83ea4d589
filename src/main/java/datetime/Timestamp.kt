package datetime

typealias Timestamp = kotlin.time.Instant

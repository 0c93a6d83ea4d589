package timestamp

typealias Timestamp = kotlin.time.Instant

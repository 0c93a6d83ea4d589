package instant

typealias Timestamp = kotlin.time.Instant

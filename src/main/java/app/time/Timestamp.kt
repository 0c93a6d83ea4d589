package app.time

typealias Timestamp = kotlin.time.Instant

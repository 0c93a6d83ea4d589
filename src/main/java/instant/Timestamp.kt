package instant

typealias Timestamp = kotlin.time.Instant
typealias InstantCompanion = kotlin.time.Clock.System

package clock

// The system clock under the name the use cases call it by.
typealias InstantCompanion = kotlin.time.Clock.System

package app.instant

typealias InstantCompanion = kotlin.time.Clock.System

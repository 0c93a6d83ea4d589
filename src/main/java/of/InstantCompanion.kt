package of

typealias InstantCompanion = kotlin.time.Clock.System

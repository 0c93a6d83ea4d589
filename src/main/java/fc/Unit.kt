package fc

// Java callers import kotlin.Unit.
typealias Unit = kotlin.Unit

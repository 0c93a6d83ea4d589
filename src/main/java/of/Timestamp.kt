package of

typealias Timestamp = kotlin.time.Instant
typealias g_2 = kotlin.time.Instant

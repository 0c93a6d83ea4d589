package app.db.query

import kotlin.time.Instant

/** The epoch milliseconds the database stores for an instant. */
internal fun Instant.c(): Long = toEpochMilliseconds()

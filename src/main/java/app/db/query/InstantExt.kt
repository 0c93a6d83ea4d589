package app.db.query

import kotlin.time.Instant

/** Instant.fromEpochMilliseconds under the name the query bodies call. */
internal fun Instant.Companion.fromEpochMillis(epochMillis: Long): Instant = fromEpochMilliseconds(epochMillis)

/** Instant.fromEpochMilliseconds under the name the query bodies call. */
internal fun Instant.Companion.a(epochMillis: Long): Instant = fromEpochMilliseconds(epochMillis)

/** The epoch milliseconds the database stores for an instant. */
internal fun Instant.c(): Long = toEpochMilliseconds()

package app.db.query

import kotlin.time.Instant

/** Instant.fromEpochMilliseconds under the name the query bodies call. */
internal fun Instant.Companion.fromEpochMillis(epochMillis: Long): Instant = fromEpochMilliseconds(epochMillis)

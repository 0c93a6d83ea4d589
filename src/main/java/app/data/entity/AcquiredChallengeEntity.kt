package app.data.entity

import kotlin.time.Instant

/**
 * Both acquireTime and lastSyncTime may be null; isModified is a separate flag.
 */
data class AcquiredChallengeEntity(
    val challengeId: Long,
    val characterId: String,
    val acquireTime: Instant?,
    val lastSyncTime: Long?,
    val isModified: Boolean,
) {
    /** The argument order the achievement repository writes an acquisition in. */
    constructor(challengeId: Long, lastSyncTime: Long?, characterId: String, acquireTime: Instant, isModified: Boolean) :
        this(challengeId, characterId, acquireTime, lastSyncTime, isModified)
}

package app.data.entity

import clock.Timestamp

/**
 * Both acquireTime and lastSyncTime may be null; isModified is a separate flag.
 */
data class AcquiredChallengeEntity(
    val challengeId: Long,
    val characterId: String,
    val acquireTime: Timestamp?,
    val lastSyncTime: Long?,
    val isModified: Boolean,
)

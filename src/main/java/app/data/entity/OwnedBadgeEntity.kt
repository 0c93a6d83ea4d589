/*
 * Record of an owned badge tied to a challenge and character, with sync-state fields.
 */
package app.data.entity

import kotlin.time.Instant

data class OwnedBadgeEntity(
    val challengeId: Long,
    val createTime: Instant,
    val isModified: Boolean,
    val lastSyncTime: Long?,
    val imageUrl: String,
    val nameId: Long,
    val characterId: String
)

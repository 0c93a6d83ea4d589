package app.data.entity

import java.util.UUID

/**
 * The task, ranking and participant count may be null, and bossImageUrl, month and year share
 * names with TorriViaEntity.
 */
data class TorriViaParticipationEntity(
    val id: UUID,
    val challengeId: Long,
    val taskId: UUID?,
    val isJoined: Boolean,
    val isComplete: Boolean,
    val totalDamage: Long,
    val isArchive: Boolean,
    val isModified: Boolean,
    val lastSyncTime: Long?,
    val ranking: Long?,
    val numberOfParticipants: Long?,
    val bossImageUrl: String,
    val month: Int,
    val year: Int,
)

/*
 * Holds a task's participation in a challenge for a month and year: joined, completed and archived
 * flags and total damage, with ranking, participant count and sync time nullable.
 */
package app.model

import java.util.UUID

data class TorriViaParticipation(
    val id: UUID,
    val challengeId: Long,
    val taskId: UUID?,
    val isJoined: Boolean,
    val isComplete: Boolean,
    val totalDamage: Long,
    val ranking: Long?,
    val lastSyncTime: Long?,
    val numberOfParticipants:Long?,
    val bossImage:String,
    val month: Int,
    val year: Int,
    val isArchive: Boolean,
)

package app.remote.model

import java.util.UUID
import kotlinx.serialization.Serializable

/**
 * isArchive defaults to false, so input without it decodes as not archived.
 */
@Serializable
data class TorriViaParticipationDTO(
    val id: UUID,
    val challengeId: Long,
    val taskId: UUID?,
    val isJoined: Boolean,
    val isComplete: Boolean,
    val totalDamage: Long,
    val bossImageUrl: String,
    val month: Int,
    val year: Int,
    val ranking: Long?,
    val lastSyncTime: Long?,
    val isArchive: Boolean = false,
)

/*
 * Serializable participation record whose UUID fields use UUIDSerializer, because
 * kotlinx.serialization has no built-in serializer for java.util.UUID.
 */
package app.remote.model

import java.util.UUID
import kotlinx.serialization.Serializable
import studio.melsaro.data.model.serializer.UUIDSerializer

/**
 * taskId, ranking and lastSyncTime may be null; isArchive becomes false when it is absent.
 */
@Serializable
data class TorriViaParticipationDTO(
    @Serializable(with = UUIDSerializer::class)
    val id: UUID,
    val challengeId: Long,
    @Serializable(with = UUIDSerializer::class)
    val taskId: UUID?,
    val isJoined: Boolean,
    val isComplete: Boolean,
    val totalDamage: Long,
    val bossImageUrl: String,
    val month: Int,
    val year: Int,
    val ranking: Long?,
    val lastSyncTime: Long?,
    val isArchive: Boolean = false
)

/*
 * Declares a serializable response that carries lastSyncTime plus lists of UUID ids, Long ids and
 * composite key objects. The file-level UseSerializers annotation makes every UUID in this file go
 * through UUIDSerializer.
 */
@file:kotlinx.serialization.UseSerializers(studio.melsaro.data.model.serializer.UUIDSerializer::class)

package app.remote.model

import java.util.UUID
import kotlinx.serialization.Serializable

/**
 * Lists that default to emptyList may be absent from the input and then decode as empty. Lists
 * without a default, such as tasks, backpackIds or challengesIds, must be present or decoding
 * fails.
 */
@Serializable
data class PushAllDataResponse(
    val lastSyncTime: Long,
    val tasks: List<UUID>,
    val taskLogs: List<UUID>,
    val rewardLogs: List<UUID>,
    val torriViaDamageLogIds: List<UUID> = emptyList(),
    val torriViaParticipationIds: List<UUID> = emptyList(),
    val backpackIds: List<Long>,
    val challengesIds: List<Long>,
    val torriViaBadgeIds: List<Long>,
    val achievementKeys: List<AchievementKey> = emptyList(),
    val backpackKeys: List<BackpackKey> = emptyList(),
    val torriViaBadgeKeys: List<TorriViaBadgeKey> = emptyList(),
    val ownedCharacterCustomizationKeys: List<OwnedCharacterCustomizationKey> = emptyList()
)

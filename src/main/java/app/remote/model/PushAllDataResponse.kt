package app.remote.model

import kotlinx.serialization.Serializable

/**
 * Lists defaulting to emptyList() may be absent from the input and then decode as empty.
 * lastSyncTime and the other lists have no default and must always be present.
 */
@Serializable
data class PushAllDataResponse(
    val lastSyncTime: Long,
    val tasks: List<DeletableEntity.DeletableTaskKey>,
    val taskLogs: List<DeletableEntity.DeletableTaskLogKey>,
    val rewardLogs: List<DeletableEntity.DeletableRewardLogKey>,
    val torriViaDamageLogIds: List<DeletableEntity.DeletableTorriViaDamageLogKey> = emptyList(),
    val torriViaParticipationIds: List<DeletableEntity.DeletableTorriViaParticipationKey> = emptyList(),
    val backpackIds: List<DeletableEntity.DeletableRewardLogKey>,
    val challengesIds: List<DeletableEntity.DeletableRewardLogKey>,
    val torriViaBadgeIds: List<DeletableEntity.DeletableRewardLogKey>,
    val achievementKeys: List<DeletableEntity.DeletableAchievementKey> = emptyList(),
    val backpackKeys: List<DeletableEntity.DeletableFamilyBackedItemKey> = emptyList(),
    val torriViaBadgeKeys: List<DeletableEntity.DeletableTorriViaBadgeKey> = emptyList(),
    val ownedCharacterCustomizationKeys: List<OwnedCharacterCustomizationKey> = emptyList()
)

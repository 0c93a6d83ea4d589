/*
 * Serializable body that carries one character's whole data set in a single push, tagged with the
 * character and install ids and a nullable latest sync time; lists may be empty, and preference
 * and character may be null.
 */
package app.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class PushAllDataRequest(
    val characterId: String,
    val installId: String,
    val latestSyncTime: Long?,
    val tasks: List<TaskDTO>,
    val taskLogs: List<TaskLogDTO>,
    val backpacks: List<BackpackDTO>,
    val challenges: List<ChallengeDTO>,
    val rewardLogs: List<RewardLogDTO>,
    val preference: PreferenceDTO?,
    val character: CharacterDTO?,
    val torriViaDamageLogs: List<TorriViaDamageLogDTO>,
    val torriViaParticipations: List<TorriViaParticipationDTO>,
    val torriViaBadgeList: List<TorriViaBadgeDTO>,
    val ownedCharacterCustomizationList: List<OwnedCharacterCustomizationDTO>,
)

/*
 * Holds everything a pull returns: lists of tasks, logs, backpacks, challenges and rewards, plus
 * an optional sync time, reset time, preference and character. The five later lists default to
 * empty, so input without them still decodes.
 */
package app.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class PullAllDataResponse(
    val tasks: List<TaskDTO>,
    val taskLogs: List<TaskLogDTO>,
    val backpacks: List<BackpackDTO>,
    val challenges: List<ChallengeDTO>,
    val rewardLogs: List<RewardLogDTO>,
    val latestSyncTime: Long?,
    val resetTime: Long?,
    val preference: PreferenceDTO?,
    val character: CharacterDTO?,

    val torriViaDamageLogs: List<TorriViaDamageLogDTO> = emptyList<TorriViaDamageLogDTO>(),
    val torriViaParticipations: List<TorriViaParticipationDTO> = emptyList<TorriViaParticipationDTO>(),
    val torriViaBadgeList: List<TorriViaBadgeDTO> = emptyList<TorriViaBadgeDTO>(),
    val ownedCharacterCustomizationList: List<OwnedCharacterCustomizationDTO> = emptyList<OwnedCharacterCustomizationDTO>(),
    val localizedTexts: List<LocalizedTextDTO> = emptyList<LocalizedTextDTO>(),
    
) {
    /**
     * Returns true only when every list is empty and both preference and character are null.
     * latestSyncTime and resetTime are not checked, so a response that carries only those still
     * counts as having no data.
     */
    fun hasNoData(): Boolean =
        rewardLogs.isEmpty()
            && tasks.isEmpty() && taskLogs.isEmpty() && backpacks.isEmpty()
            && challenges.isEmpty() && torriViaDamageLogs.isEmpty() && torriViaParticipations.isEmpty()
            && torriViaBadgeList.isEmpty() && localizedTexts.isEmpty()
            && character == null && preference == null
            && ownedCharacterCustomizationList.isEmpty()
}

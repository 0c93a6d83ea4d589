package app.challenge

import app.prefs.TorriViaParticipationRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class HasJoinedTorriViaFlowUseCase(
    private val getOngoingTorriViaIdFlowUseCase: AppSettingSource,
    private val torriViaParticipationRepository: TorriViaParticipationRepository,
) {

    /**
     * @return true 已经参与了挑战活动
     * false 没有加入活动
     */
    operator fun invoke(): Flow<Boolean> {
        // 挑战id
        val challengeId = getOngoingTorriViaIdFlowUseCase.getOngoingTorriViaIdFlow()
        // A null id maps to false instead of being dropped. flatMapLatest switches to the new
        // challenge's participation whenever the id changes. Joined means the record is still joined:
        // leaving keeps the row with isJoined = 0.
        return challengeId.flatMapLatest {
            if (it == null) {
                flowOf(false)
            } else {
                torriViaParticipationRepository.observeParticipation(it)
                    .map { joined ->
                        joined?.isJoined == true
                    }
            }
        }

    }
}

/*
 * Streams the participants of whichever challenge is currently ongoing. The stream is wrapped in a
 * CombinedFlow together with the repository's secondaryItemLoader, and the combining lambda keeps
 * only the participants value.
 */
package app.usecase

import app.account.CombinedFlow
import app.challenge.AppSettingSource
import app.prefs.TorriViaParticipationRepository
import app.prefs.CharacterRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

class ObserveTorriViaUseCase @Inject constructor(
    val characterRepository: CharacterRepository,
    private val torriViaParticipationRepository: TorriViaParticipationRepository,
    private val getOngoingTorriViaIdFlowUseCase: AppSettingSource
) {

    fun getTorriViaFlow(): CombinedFlow {
        // flatMapLatest drops the previous challenge's participant flow whenever the ongoing id
        // changes, so only the current challenge is followed.
        val flow = getOngoingTorriViaIdFlowUseCase.appSettingRepository.ongoingTorriViaIdFlow
            .flatMapLatest { challengeId ->
                if (challengeId == null) {
                    // When the ongoing id becomes null, the stream emits a single null instead of
                    // a participant list.
                    flowOf(null)
                } else {
                    torriViaParticipationRepository.participantsFlow(challengeId)
                }
            }
        return CombinedFlow(
            flow,
            characterRepository.secondaryItemLoader
        ) { participants, _ ->
            participants
        }
    }
}

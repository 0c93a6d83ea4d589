/*
 * Fetches the top ranking for the ongoing challenge and stores it, updating participation before
 * replacing rankings.
 */
package app.torrivia

import app.network.HttpClientManager
import app.prefs.TorriViaParticipationRepository
import app.prefs.TorriViaRankingRepository
import app.usecase.OngoingTorriViaIdFlowUseCase
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.firstOrNull

class TorriViaRankingSync(
    val getOngoingTorriViaIdFlowUseCase: OngoingTorriViaIdFlowUseCase,
    val httpClientManager: HttpClientManager,
    val torriViaParticipationRepository: TorriViaParticipationRepository,
    val torriViaRankingRepository: TorriViaRankingRepository,
) {
    suspend fun syncTorriViaRanking() {
        // No request is made when the flow's first value is null or when it completes without
        // emitting.
        val challengeId = getOngoingTorriViaIdFlowUseCase.dataSource.ongoingChallengeId.firstOrNull() ?: return
        try {
            val result = httpClientManager.getTorriViaTopRanking(challengeId, 10)
            torriViaParticipationRepository.updateParticipation(
                challengeId,
                result.ranking,
                result.numberOfParticipants,
            )
            torriViaRankingRepository.replaceRankings(challengeId, result.rankingList)
            // Logged only after both writes succeed.
            yb.b_2.d(null, { "syncTorriViaRanking success" }, 3)
        } catch (e: Exception) {
            // Cancellation is rethrown so it propagates; other failures are only printed, so a
            // failure in replaceRankings leaves participation already updated.
            if (e is CancellationException) throw e
            e.printStackTrace()
        }
    }
}

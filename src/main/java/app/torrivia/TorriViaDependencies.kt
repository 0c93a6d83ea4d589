/*
 * Groups the ranking repository and the ongoing-id use case into one value.
 */
package app.torrivia

import app.prefs.TorriViaRankingRepository
import app.usecase.OngoingTorriViaIdFlowUseCase

class TorriViaDependencies(
    val torriViaRankingRepository: TorriViaRankingRepository,
    val getOngoingTorriViaIdFlowUseCase: OngoingTorriViaIdFlowUseCase
)

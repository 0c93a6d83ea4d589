package app.challenge

import app.prefs.TorriViaLoader

/**
 * Keeps the loader and settings source; the home screen's current challenge reads them
 * (app.flow2.TipsLambda kind 28).
 */
class TorriViaHolder(
    val torriViaRepository: TorriViaLoader,
    val getOngoingTorriViaIdFlowUseCase: AppSettingSource,
) {

}

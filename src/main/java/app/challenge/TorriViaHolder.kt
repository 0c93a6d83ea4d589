package app.challenge

import app.prefs.TorriViaLoader

/**
 * Keeps the loader and settings source and declares no members.
 */
class TorriViaHolder(
    private val torriViaRepository: TorriViaLoader,
    private val getOngoingTorriViaIdFlowUseCase: AppSettingSource,
) {

}

package app.tempstate

class BossSyncContinuation(
    private val mode: Int,
    private val viewModel: BossScreenViewModel,
    private val label: Int
) {
    /**
     * Mode 0 runs the network syncs, and any other mode only changes selectedIndex. Both paths end
     * by writing a state flow, which re-runs the screen's combine.
     */
    suspend operator fun invoke() {
        when (mode) {
            0 -> {
                // Refreshes the challenge and the ranking, then reloads the language tag
                viewModel.updateOngoingTorriViaUseCase.refreshTorriVia()
                viewModel.updateTopNRankingDataUseCase.syncTorriViaRanking()
                val languageTag = viewModel.languageTagUseCase.getLanguageTag()
                viewModel.languageTagState.value = languageTag
            }
            else -> {
                // Stores the selected index in the temp state
                val value = viewModel.tempStateFlow.value
                // showLoading is carried over so a selection change never hides or shows the
                // loading indicator.
                viewModel.tempStateFlow.value = TempState(label, value.showLoading)
            }
        }
    }
}

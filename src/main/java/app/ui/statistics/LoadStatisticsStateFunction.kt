/*
 * Turns the temporary statistics state and a VIP flag into screen state. It returns Defaults until
 * the screen has been entered, and otherwise asks the view model's use case for a calendar page
 * built from the type and range.
 */
package app.ui.statistics

class LoadStatisticsStateFunction(
    private val viewModel: StatisticsViewModel,
) : suspend (TempState, Boolean) -> StatisticsScreenState {

    override suspend fun invoke(tempState: TempState, isVip: Boolean): StatisticsScreenState {
        // Nothing is built until the statistics screen has been entered.
        if (!tempState.hasEnterScreen) {
            return Defaults
        }
        return viewModel.createStatisticScreenStateUseCase.buildCalendarPage(
            isVip,
            tempState.statisticsType,
            tempState.timeRange
        )
    }
}

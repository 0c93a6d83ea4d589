/*
 * Runs one survival-mode settlement. It takes the use case from the view model's lazy holder,
 * which throws ClassCastException if the value is another type. It then reads the current time and
 * two values from the stored app state and passes them to settle with a final false.
 */
package app.navigation

import app.helper.SurvivalSettlementUseCase
import app.helper.getLastSettlementTime
import kotlin.time.Clock

/**
 * Settles survival mode with the current time and the stored app state.
 */
class LoadStateSuspendLambda(
    private val viewModel: MainViewModel
) {
    suspend fun load() {
        val survivalSettlementUseCase: SurvivalSettlementUseCase =
            (viewModel.taskRepositoryLazy as Lazy<*>).value as SurvivalSettlementUseCase
        val currentTime = Clock.System.now().c()
        val lastShowRateDialogTime: Long = viewModel.getAppState().getLastSettlementTime()
        val isEnableSurvivalMode: Boolean = viewModel.getAppState().isEnableSurvivalMode()
        survivalSettlementUseCase.settle(
            isEnableSurvivalMode,
            currentTime,
            lastShowRateDialogTime,
            false
        )
    }
}

/*
 * Composes the splash step. It bumps the launch and to-do day counters when the app-events flag
 * turns true and runs one survival-mode settlement. It shows the splash animation with the
 * navigation graph as content, and a finished animation marks the splash as shown.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavHostController
import app.helper.SurvivalSettlementUseCase
import app.home.MainScreenViewModel
import app.ui.NavGraphLambda2
import splash.SplashAnimation
import theme.Theme

@Composable
fun SplashDestination(
    viewModel: MainViewModel,
    showSplash: Boolean,
    splashState: State<Boolean>,
    navController: NavHostController,
    destinationBuilder: Function1<Any, Any?>,
    uiCallback: MainScreenViewModel,
    theme: Theme,
    onFinish: () -> Unit,
    onClose: () -> Unit
) {
    val appEvents by viewModel.appEventsState.collectAsState()
    // Keyed on the collected value, so the effect restarts on each change and the counters move
    // only when the value becomes true.
    LaunchedEffect(appEvents) {
        if (appEvents) {
            viewModel.increaseAppLaunchCount()
            viewModel.incrementDaysToDoCount()
        }
    }

    // Keyed on Unit, so settlement runs once per entry into composition; any exception from
    // reading state or settling is caught and dropped.
    LaunchedEffect(Unit) {
        try {
            var survivalSettlementUseCase: SurvivalSettlementUseCase = viewModel.taskRepositoryLazy.value
            var currentTime = kotlin.time.Clock.System.now().c();
            var lastShowRateDialogTime = viewModel.getAppState().getLastShowRateDialogTime()
            var isEnableSurvivalMode = viewModel.getAppState().isEnableSurvivalMode()
            survivalSettlementUseCase.settle(isEnableSurvivalMode, currentTime, lastShowRateDialogTime, false)
        } catch (e: Exception) {

        }
    }
    SplashAnimation(
        shouldShowSplash = splashState.value,
        showSplash = showSplash,
        onAnimationFinished = { viewModel.setHasShowSplash() },
        modifier = null,
    ) {
        NavGraphLambda2(viewModel, navController, destinationBuilder, uiCallback, theme, splashState, onFinish, onClose)
    }
}

package app.navigation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.flow4.SkinModeScreen
import belrirel.BelriRelScreen
import org.koin.compose.viewmodel.koinViewModel
import settings.volume.AudioVolumeDestination
import settings.volume.VolumeSettingsScreen
import studio.galvelio.melsaro.ui.HomeScreenRoute
import studio.galvelio.melsaro.ui.setting.belriRel.BelriRelDestination
import studio.galvelio.melsaro.ui.setting.skinmode.SkinModeDestination
import studio.galvelio.melsaro.ui.webview.WebViewScreen
import studio.galvelio.melsaro.ui.webview.WebViewScreenRoute

/**
 * The nav host of the main screen, starting at the home route, until AppNavGraphBuilder (with
 * the screens of parts 7-9 it registers) is in the build.
 */
@Composable
fun MainNavHost(navController: NavHostController, modifier: Modifier = Modifier) {
    NavHost(
        navController = navController,
        startDestination = HomeScreenRoute,
        modifier = modifier,
        builder = { mainRoutes(navController) },
    )
}

/** The routes of AppNavGraphBuilder whose screens are in the build; each screen's back pops it. */
fun NavGraphBuilder.mainRoutes(navController: NavHostController) {
    val dismiss: () -> Unit = { navController.popBackStack() }
    // The home screen (part 7) is not in the build yet.
    composable<HomeScreenRoute> { Box(Modifier.fillMaxSize().testTag("home")) }
    composable<SkinModeDestination> { SkinModeScreen(dismiss = dismiss) }
    composable<BelriRelDestination> { BelriRelScreen(dismiss = dismiss, viewModel = koinViewModel()) }
    composable<AudioVolumeDestination> { VolumeSettingsScreen(onBackClick = dismiss) }
    composable<WebViewScreenRoute> { WebViewScreen(dismiss = dismiss) }
}

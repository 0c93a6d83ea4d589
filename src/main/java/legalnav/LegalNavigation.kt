package legalnav

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.navigation.LocalNavHostController
import app.navigation.NavTransition
import app.navigation.PickTaskRoute
import app.navigation.asEnter
import app.navigation.asExit
import app.navigation.navigateToWebPage
import studio.galvelio.melsaro.R
import studio.galvelio.melsaro.ui.main.pickTask.PickTaskScreenDestination
import studio.galvelio.melsaro.ui.webview.WebViewScreen
import studio.galvelio.melsaro.ui.webview.WebViewScreenRoute

/** The privacy agreement in the web-view screen. */
fun NavHostController.navigateToPrivacy() = navigateToWebPage(context, R.string.privacy_agreement)

/** The terms of service in the web-view screen. */
fun NavHostController.navigateToUserService() = navigateToWebPage(context, R.string.terms_of_service)

/** The web-view screen the legal pages open in; back dismisses it. */
fun NavGraphBuilder.addDismissibleDestination(
    dismiss: () -> Unit,
    enterTransition: NavTransition?,
    exitTransition: NavTransition?,
    popExitTransition: NavTransition?,
) {
    composable<WebViewScreenRoute>(
        enterTransition = enterTransition.asEnter(),
        exitTransition = exitTransition.asExit(),
        popExitTransition = popExitTransition.asExit(),
    ) { WebViewScreen(dismiss = dismiss) }
}

/** The onboarding pick of tasks (part 7): Next goes on to the home screen, Skip dismisses it. */
fun NavGraphBuilder.addPickTaskDestination(
    dismiss: () -> Unit,
    navigateToPickTask: () -> Unit,
    enterTransition: NavTransition?,
    exitTransition: NavTransition?,
    popEnterTransition: NavTransition?,
    popExitTransition: NavTransition?,
) {
    composable<PickTaskScreenDestination>(
        enterTransition = enterTransition.asEnter(),
        exitTransition = exitTransition.asExit(),
        popEnterTransition = popEnterTransition.asEnter(),
        popExitTransition = popExitTransition.asExit(),
    ) { PickTaskRoute(LocalNavHostController.current, dismiss) }
}

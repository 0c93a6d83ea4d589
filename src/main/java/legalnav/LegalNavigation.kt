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
import app.util4.CharacterEditorScreens
import studio.galvelio.melsaro.R
import studio.galvelio.melsaro.ui.main.character.CharacterScreenDestination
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

/**
 * Character creation, whose confirm goes on to the onboarding pick of tasks ([navigateToPickTask]),
 * as app/ui/navigation/NavigationUtils.kt's addCharacterScreen takes it (a later edit of the
 * character is dismissed instead); then the pick: Next goes on to the home screen, and so
 * does Skip after creation (PickTaskRoute); opened over another screen, Skip dismisses it.
 */
fun NavGraphBuilder.addPickTaskDestination(
    dismiss: () -> Unit,
    navigateToPickTask: () -> Unit,
    enterTransition: NavTransition?,
    exitTransition: NavTransition?,
    popEnterTransition: NavTransition?,
    popExitTransition: NavTransition?,
) {
    composable<CharacterScreenDestination> { CharacterEditorScreens.CharacterEditor(dismiss, onCompleted = navigateToPickTask) }
    composable<PickTaskScreenDestination>(
        enterTransition = enterTransition.asEnter(),
        exitTransition = exitTransition.asExit(),
        popEnterTransition = popEnterTransition.asEnter(),
        popExitTransition = popExitTransition.asExit(),
    ) { PickTaskRoute(LocalNavHostController.current, dismiss) }
}

package loginnav

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.navigation.LocalNavHostController
import app.navigation.LoginRoute
import app.navigation.NavTransition
import app.navigation.asEnter
import app.navigation.asExit
import studio.galvelio.melsaro.ui.login.LoginScreenDestination
import studio.galvelio.melsaro.ui.setting.characterCustomization.CharacterCustomizationDestination

/**
 * The sign-in screen. Signed in without a character, it goes on to [onCharacterMissing], or with
 * none given, to the character customization in its place.
 */
fun NavGraphBuilder.authScreens(
    login: () -> Unit,
    dismiss: () -> Unit,
    onSkipClick: () -> Unit,
    navigateToPrivacy: () -> Unit,
    navigateToUserService: () -> Unit,
    compactWidth: Boolean,
    onCharacterMissing: (() -> Unit)?,
    enterTransition: NavTransition?,
    exitTransition: NavTransition?,
    popEnterTransition: NavTransition?,
    popExitTransition: NavTransition?,
) {
    composable<LoginScreenDestination>(
        enterTransition = enterTransition.asEnter(),
        exitTransition = exitTransition.asExit(),
        popEnterTransition = popEnterTransition.asEnter(),
        popExitTransition = popExitTransition.asExit(),
    ) {
        val navController = LocalNavHostController.current
        LoginRoute(
            login, dismiss, onSkipClick, navigateToPrivacy, navigateToUserService, compactWidth,
            onCharacterMissing ?: { navController.navigate(CharacterCustomizationDestination) { popUpTo<LoginScreenDestination> { inclusive = true } } },
        )
    }
}

/*
 * Registers the sign-in destination and wires its skip and missing-character paths. Both paths can
 * lead to character creation, which replaces the sign-in screen on the back stack. Skip is decided
 * by reading the stored character id once, in a coroutine tied to the screen.
 */
package loginnav

import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.navigation.LocalNavHostController
import app.navigation.LoginRoute
import app.navigation.NavTransition
import app.navigation.asEnter
import app.navigation.asExit
import app.navigation.navigateToCharacterScreen
import app.prefs.AppPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import studio.galvelio.melsaro.ui.login.LoginScreenDestination
import studio.melsaro.data.model.Gender

/**
 * The sign-in screen. Signed in without a character, it goes on to [onCharacterMissing], or with
 * none given, to character creation in its place; skipped while no character id is stored (the
 * first start), to character creation too, else [onSkipClick].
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
    // The four transitions are handed on unchanged, and a null one stays the default.
    composable<LoginScreenDestination>(
        enterTransition = enterTransition.asEnter(),
        exitTransition = exitTransition.asExit(),
        popEnterTransition = popEnterTransition.asEnter(),
        popExitTransition = popExitTransition.asExit(),
    ) {
        val navController = LocalNavHostController.current
        val preferences = koinInject<AppPreferences>()
        // This scope belongs to the composition, so a pending skip is cancelled if the screen
        // leaves before the id is read.
        val scope = rememberCoroutineScope()
        // Popping the sign-in screen inclusively means back from creation does not return to
        // sign-in. The character starts as Gender.Male.
        val toCreation = { navController.navigateToCharacterScreen(Gender.Male) { popUpTo<LoginScreenDestination> { inclusive = true } } }
        // Only the first stored value is read: null means first start, so creation opens,
        // otherwise onSkipClick runs. The trailing Unit makes the lambda return Unit instead of
        // the launched Job.
        val skip = { scope.launch(Dispatchers.Main) { if (preferences.characterIdFlow.first() == null) toCreation() else onSkipClick() }; Unit }
        // When no onCharacterMissing is given, a signed-in user without a character goes to
        // creation.
        LoginRoute(login, dismiss, skip, navigateToPrivacy, navigateToUserService, compactWidth, onCharacterMissing ?: toCreation)
    }
}

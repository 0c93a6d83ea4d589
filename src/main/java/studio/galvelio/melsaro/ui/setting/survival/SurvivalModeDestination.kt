package studio.galvelio.melsaro.ui.setting.survival

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import kotlinx.serialization.Serializable
import kotlinx.serialization.serializer
import navigation.Destination

/**
 * Other parts reach this screen through the extension functions below. Internal, not private:
 * navigation looks the route's serializer up by reflection, which a private class refuses.
 */
@Serializable
@Destination
internal object SurvivalModeDestination

// Matches the route name first, then confirms the entry can be decoded as this destination.
fun NavBackStackEntry.isSurvivalModeDestination(): Boolean {
    // Anything after the first "/" is dropped, so a route of the serial name followed by "/" and
    // path arguments still compares equal.
    val route = destination.route?.substringBefore("/")
    if (route == serializer<SurvivalModeDestination>().descriptor.serialName) {
        // A matching name that fails to decode counts as a different destination instead of
        // throwing.
        return try {
            toRoute<SurvivalModeDestination>()
            true
        } catch (e: Exception) {
            false
        }
    }
    return false
}

fun NavController.navigateToSurvivalMode() {
    navigate(SurvivalModeDestination)
}

/**
 * The transitions are handed to composable unchanged.
 */
fun NavGraphBuilder.survivalModeScreen(
    dismiss: () -> Unit,
    navAction: () -> Unit,
    navFunction: () -> Unit,
    enterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?,
    exitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?,
    popEnterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?,
    popExitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?,
) {
    composable<SurvivalModeDestination>(
        enterTransition = enterTransition,
        exitTransition = exitTransition,
        popEnterTransition = popEnterTransition,
        popExitTransition = popExitTransition,
    ) {
        SurvivalModeScreen(
            dismiss = dismiss,
            navAction = navAction,
            navFunction = navFunction,
        )
    }
}

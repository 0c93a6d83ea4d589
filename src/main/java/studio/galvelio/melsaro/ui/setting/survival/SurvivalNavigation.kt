package studio.galvelio.melsaro.ui.setting.survival

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder

/** [survivalModeScreen] under the name the main nav graph (app/navigation/AppNavGraphBuilder.kt) calls. */
fun NavGraphBuilder.survivalScreen(
    dismiss: () -> Unit,
    navAction: () -> Unit,
    navFunction: () -> Unit,
    enterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?,
    exitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?,
    popEnterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?,
    popExitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?,
) = survivalModeScreen(dismiss, navAction, navFunction, enterTransition, exitTransition, popEnterTransition, popExitTransition)

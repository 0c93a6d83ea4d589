package studio.galvelio.melsaro.ui.main.death

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder

/** [registerDeathDestination] under the name the main nav graph (app/navigation/AppNavGraphBuilder.kt) calls. */
fun NavGraphBuilder.deathScreen(
   dismiss: () -> Unit,
   enterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?,
   popExitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?,
) = registerDeathDestination(dismiss, enterTransition, popExitTransition)

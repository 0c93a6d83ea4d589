/*
 * Hooks the death screen into Compose navigation. registerDeathDestination adds a route typed by
 * DeathScreenDestination that shows DeathScreen, and navigateToDeath pushes that route with
 * launchSingleTop, so it is not stacked again while it is already on top. DeathScreen collects the
 * view model's item count as lifecycle-aware state and hands it to DeathContent. A LaunchedEffect
 * turns each Dismiss effect into the caller's dismiss callback. Both button callbacks go straight
 * to the view model, which emits Dismiss once its use case has finished.
 */
package studio.galvelio.melsaro.ui.main.death

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import org.koin.androidx.compose.koinViewModel

/**
 * @param dismiss 关闭此页
 */
@Composable
fun DeathScreen(modifier: Modifier = Modifier, dismiss: () -> Unit, viewModel: DeathViewModel = koinViewModel()) {
   // Reads 0, the view model's initial value, until the use case's flow emits.
   val consumableItemCount by viewModel.consumableItemCount.collectAsStateWithLifecycle()
   // Keyed on the view model, so collection starts once and is cancelled when the screen leaves
   // composition; effects emitted while nothing collects are lost.
   LaunchedEffect(viewModel) {
      viewModel.effects.collect {
         when (it) {
            DeathEffect.Dismiss -> dismiss()
         }
      }
   }

   // The item count is passed in the parameter named mainRoleId.
   DeathContent(
      mainRoleId = consumableItemCount,
      onRevivalCardClick = viewModel::onRevivalCardClick,
      onStartOverClick = viewModel::onStartOverClick,
      modifier = modifier
   )
}

/**
 * @param dismiss 关闭此页
 */
fun NavGraphBuilder.registerDeathDestination(
   dismiss: () -> Unit,
   enterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?,
   popExitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?,
) {
   composable<DeathScreenDestination>(
      enterTransition = enterTransition,
      popExitTransition = popExitTransition
   ) {
      DeathScreen(dismiss = dismiss)
   }
}

fun NavController.navigateToDeath() {
   navigate(DeathScreenDestination) {
      launchSingleTop = true
   }
}

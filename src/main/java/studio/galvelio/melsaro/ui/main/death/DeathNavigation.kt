package studio.galvelio.melsaro.ui.main.death

import androidx.navigation.NavGraphBuilder
import app.navigation.NavTransition
import app.navigation.asEnter
import app.navigation.asExit

/** [registerDeathDestination] under the name the main nav graph (app/navigation/AppNavGraphBuilder.kt) calls. */
fun NavGraphBuilder.deathScreen(
   dismiss: () -> Unit,
   enterTransition: NavTransition?,
   popExitTransition: NavTransition?,
) = registerDeathDestination(dismiss, enterTransition.asEnter() ?: { null }, popExitTransition.asExit() ?: { null })

package studio.galvelio.melsaro.ui.setting.survival

import androidx.navigation.NavGraphBuilder
import app.navigation.NavTransition
import app.navigation.asEnter
import app.navigation.asExit

/** [survivalModeScreen] under the name the main nav graph (app/navigation/AppNavGraphBuilder.kt) calls. */
fun NavGraphBuilder.survivalScreen(
    dismiss: () -> Unit,
    navAction: () -> Unit,
    navFunction: () -> Unit,
    enterTransition: NavTransition?,
    exitTransition: NavTransition?,
    popEnterTransition: NavTransition?,
    popExitTransition: NavTransition?,
) = survivalModeScreen(dismiss, navAction, navFunction, enterTransition.asEnter() ?: { null }, exitTransition.asExit() ?: { null }, popEnterTransition.asEnter() ?: { null }, popExitTransition.asExit() ?: { null })

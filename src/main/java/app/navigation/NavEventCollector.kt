/*
 * Receives navigation and UI events from a flow and reacts to each one. Some events navigate the
 * NavHostController, and dialog events are stored into one of two state holders. Back and dismiss
 * events call onDismiss, message events show a toast, and the startup event opens the app's market
 * page. Any event that matches no branch throws NoWhenBranchMatchedException.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import studio.galvelio.melsaro.R
import android.widget.Toast
import androidx.navigation.NavHostController
import app.model.BackEvent
import app.model.ConfirmDialog
import app.model.CloseEvent
import app.model.DismissEvent
import app.model.MelsaroToast
import app.model.LevelEvent2
import app.model.LevelUpEvent
import app.model.LoginEvent
import app.model.MessageRes
import app.model.NewVersion
import app.model.SnackBar
import app.model.StatEvent
import app.model.WebView2
import feedback.CoroutineScopeRef
import kotlinx.coroutines.flow.FlowCollector
import studio.galvelio.melsaro.ui.login.LoginScreenDestination
import studio.galvelio.melsaro.ui.main.death.navigateToDeath
import studio.galvelio.melsaro.ui.main.levelup.LevelUpScreenRoute

class NavEventCollector(
    private val navController: NavHostController,
    private val levelUpNotifier: CoroutineScopeRef,
    private val onDismiss: () -> Unit,
    private val context: Context,
    private val primaryState: e1.d1_2,
    private val secondaryState: e1.d1_2,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any value that is not a LevelEvent2, null included, makes this cast throw.
        val navEvent = value as LevelEvent2
        // Branches are tested in order and the first match wins; CloseEvent and
        // events.StartupEvent are matched by equality, the rest by type.
        when {
            navEvent is WebView2 -> {
                navController.navigateToWebView(navEvent.title, navEvent.url)
            }
            navEvent is LevelUpEvent -> {
                // The notifier runs before navigating. launchSingleTop keeps a repeated level-up
                // event from stacking a second copy of the route when it is already on top of the
                // back stack.
                levelUpNotifier.onLevelUp()
                val state = navEvent.state
                navController.navigate(
                    LevelUpScreenRoute(
                        fromLevel = state.fromLevel,
                        toLevel = state.toLevel,
                        strength = state.strength,
                        intelligence = state.intelligence,
                        agility = state.agility
                    ),
                    { launchSingleTop = true }
                )
            }
            navEvent == CloseEvent -> {
                navController.navigateToDeath()
            }
            navEvent is LoginEvent -> {
                navController.navigate(
                    LoginScreenDestination,
                    { launchSingleTop = true }
                )
            }
            navEvent is SnackBar || navEvent is MelsaroToast -> {
                // No action for these events here.
            }
            navEvent is ConfirmDialog -> {
                // ConfirmDialog goes to primaryState and NewVersion to secondaryState; each write
                // replaces the value held before.
                primaryState.value = navEvent
            }
            navEvent is NewVersion -> {
                secondaryState.value = navEvent
            }
            // Back and dismiss events both end in the same onDismiss callback.
            navEvent is BackEvent -> {
                onDismiss()
            }
            navEvent is DismissEvent -> {
                onDismiss()
            }
            navEvent is MessageRes -> {
                Toast.makeText(context, navEvent.res, Toast.LENGTH_SHORT).show()
            }
            navEvent is StatEvent -> {
                // No action for this event here.
            }
            // The update and rate prompts' confirm: this app's page in the app market.
            navEvent == events.StartupEvent -> {
                openAppMarket(context)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}

/**
 * As MainActivity's chooseAppStore (app.ui.statistics.NavigationActions kind 5): the market page
 * of this app in its own task, or a toast when no app handles the market address.
 */
private fun openAppMarket(context: Context) {
    try {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
        // FLAG_ACTIVITY_NEW_TASK is required when the context is not an Activity. The catch covers
        // ActivityNotFoundException, which is thrown when no installed app handles the market
        // address.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: Exception) {
        Toast.makeText(context, context.getString(R.string.has_no_app_market), Toast.LENGTH_SHORT).show()
    }
}

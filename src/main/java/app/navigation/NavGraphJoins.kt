@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController

/**
 * A transition slot of the graph: one object serves enter and exit slots alike, so it hands back
 * an EnterTransition or an ExitTransition as the slot it fills asks (null leaves the nav host's).
 */
typealias NavTransition = (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any?

fun NavTransition?.asEnter(): (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?)? {
    val transition = this ?: return null
    return { transition(this) as EnterTransition? }
}

fun NavTransition?.asExit(): (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?)? {
    val transition = this ?: return null
    return { transition(this) as ExitTransition? }
}

/** The content of a destination; the merged content classes pick their screen by kind. */
interface ScreenContent {
    @Composable
    fun Content(entry: NavBackStackEntry)
}

/** The nav host's controller, for destinations the graph builds from the navigator alone. */
val LocalNavHostController = staticCompositionLocalOf<NavHostController> { error("No nav host controller") }

// The graph builder's members under the compiled code's names: its
// destination list (appended to through addDestination) and build.
val NavGraphBuilder.j: DestinationList
    get() = DestinationList(this)

fun NavGraphBuilder.c() = build()

class DestinationList(private val builder: NavGraphBuilder) {
    fun add(destination: NavDestination) = builder.addDestination(destination)
}

// The plain slides the kinds below name: a pushed screen comes in from the right over the one
// below, which keeps its place; popped, it goes out to the right and the one below stays.
private val slideIn: NavTransition = { slideInHorizontally { it } }
private val keep: NavTransition = { ExitTransition.KeepUntilTransitionsFinished }
private val stay: NavTransition = { EnterTransition.None }
private val slideOut: NavTransition = { slideOutHorizontally { it } }

/** The transitions of the graph's screens not in [NavigationTransitions], by kind. */
class RouteTransitions(private val kind: Int) : NavTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): Any? = when (kind) {
        0, 2, 6, 8, 11, 15, 20, 22, 24, 26 -> slideIn(scope)
        3, 9, 12, 16, 27 -> keep(scope)
        4, 13, 17, 19, 28 -> stay(scope)
        else -> slideOut(scope)
    }
}

/** As [RouteTransitions]; kind 15 is the home screen's enter, which shows it at once. */
class DestinationTransitions(private val kind: Int) : NavTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): Any? = when (kind) {
        1, 5, 9, 10, 14, 18 -> slideIn(scope)
        2, 6, 11 -> keep(scope)
        3, 7, 12, 15 -> stay(scope)
        else -> slideOut(scope)
    }
}

/** [NavigationTransitions] by kind, in the order it declares them (18 and 29: character customization). */
class ScreenTransitions(private val kind: Int) : NavTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): Any? = with(NavigationTransitions) {
        when (kind) {
            0 -> composableExitTransition(scope)
            1 -> shareScreenEnterTransition(scope)
            2 -> shareScreenPopExitTransition(scope)
            3 -> taskDetailEnterTransition(scope)
            4 -> taskDetailExitTransition(scope)
            5 -> taskDetailPopEnterTransition(scope)
            6 -> taskDetailPopExitTransition(scope)
            7 -> openChestEnterTransition(scope)
            8 -> openChestPopExitTransition(scope)
            9 -> achievementEnterTransition(scope)
            10 -> achievementExitTransition(scope)
            11 -> achievementPopEnterTransition(scope)
            12 -> achievementPopExitTransition(scope)
            13 -> survivalModeEnterTransition(scope)
            14 -> survivalModeExitTransition(scope)
            15 -> survivalModePopEnterTransition(scope)
            16 -> survivalModePopExitTransition(scope)
            17 -> settingEnterTransition(scope)
            18 -> characterCustomizationEnterTransition(scope)
            19 -> settingExitTransition(scope)
            20 -> settingPopEnterTransition(scope)
            21 -> settingPopExitTransition(scope)
            22 -> audioVolumeEnterTransition(scope)
            23 -> audioVolumeExitTransition(scope)
            24 -> audioVolumePopEnterTransition(scope)
            25 -> audioVolumePopExitTransition(scope)
            26 -> accountEnterTransition(scope)
            27 -> accountExitTransition(scope)
            28 -> accountPopEnterTransition(scope)
            else -> characterCustomizationPopExitTransition(scope)
        }
    }
}

/** Navigation on the controller: every kind (0 widget preview, 1 achievements, 2 survival mode) opens the VIP screen. */
class NavControllerAction(private val navController: NavHostController, private val kind: Int) : () -> Unit {
    override fun invoke() = navController.navigateToVipScreen()
}

/** The home screen of the main graph ([HomeRoute]); the other values MainScreen hands it are not read by this version's home screen. */
class HomeScreenContent(
    private val mainViewModel: MainViewModel,
    private val isPremium: Boolean,
    private val appSettingsState: androidx.compose.runtime.State<Any?>,
    private val navController: NavHostController,
    private val onLoggedOut: Function1<*, *>,
    private val themeState: theme.ThemeState,
    private val hostState: d1.b_2,
    private val onBackClick: () -> Unit,
    private val navigateHomeAction: () -> Unit,
) : ScreenContent {
    @Composable
    override fun Content(entry: NavBackStackEntry) = HomeRoute(navController, themeState)
}

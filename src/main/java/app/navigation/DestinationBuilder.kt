/*
 * Supplies the enter, exit, pop-enter and pop-exit animations for navigation destinations, each a
 * lambda run in an AnimatedContentTransitionScope over back-stack entries. Most forward moves
 * slide the new screen in from a full width or height away. The screen underneath either stays
 * still until the transition ends or shifts half a width left, and popping reverses the motion.
 * The settings screen picks its animation by testing the other entry against route and deep-link
 * predicates, using matchesRoute for type-safe routes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import app.flow4.isSkinModeDeepLink
import app.setting.isSettingChildDestination
import app.widget3.isWidgetPreviewDestination
import settings.volume.AudioVolumeDestination
import belrirel.matchesDestination
import studio.galvelio.melsaro.ui.setting.characterCustomization.CharacterCustomizationDestination
import studio.galvelio.melsaro.ui.setting.survival.isSurvivalModeLink
import studio.galvelio.melsaro.ui.webview.WebViewScreenRoute

/**
 * Aliases for the transition lambda types; the receiver exposes initialState and targetState, the
 * entries being left and entered.
 */
private typealias EnterSpec = AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition
private typealias ExitSpec = AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition

/**
 * True when the entry's route (without its path arguments) is the qualified name of [T]
 * and its arguments decode as [T].
 */
private inline fun <reified T : Any> NavBackStackEntry.matchesRoute(): Boolean {
    // Path arguments follow the first slash, so a route like "app.Foo/{id}" is cut to "app.Foo"
    // before it is compared with the class name; a null route stays null.
    val route = destination.route?.substringBefore("/")
    if (!route.equals(T::class.qualifiedName, ignoreCase = false)) return false
    // A matching name is not enough: toRoute throws when the entry's arguments can't be decoded as
    // T, and that is reported as no match instead of propagating.
    return try {
        toRoute<T>()
        true
    } catch (e: Exception) {
        false
    }
}

/**
 * Transitions of the navigation destinations.
 */
object NavigationTransitions {

    /**
     * The outgoing screen is removed at once, with no animation.
     */
    val composableExitTransition: ExitSpec = { ExitTransition.None }

    // Share screen
    val shareScreenEnterTransition: EnterSpec = { slideInVertically { it } }
    val shareScreenPopExitTransition: ExitSpec = { slideOutVertically { it } }

    // Task detail screen
    val taskDetailEnterTransition: EnterSpec = { slideInHorizontally { it } }
    /**
     * Keeps the screen underneath in place until every transition finishes, so the detail screen
     * slides in over it.
     */
    val taskDetailExitTransition: ExitSpec = { ExitTransition.KeepUntilTransitionsFinished }
    /**
     * On back, the revealed screen appears without animation while the pop exit slides the detail
     * screen off to the right by its full width.
     */
    val taskDetailPopEnterTransition: EnterSpec = { EnterTransition.None }
    val taskDetailPopExitTransition: ExitSpec = { slideOutHorizontally { it } }

    // Open chest screen
    val openChestEnterTransition: EnterSpec = { slideInVertically { it } }
    val openChestPopExitTransition: ExitSpec = { slideOutVertically { it } }

    // Achievement screen
    val achievementEnterTransition: EnterSpec = { slideInHorizontally { it } }
    val achievementExitTransition: ExitSpec = { ExitTransition.KeepUntilTransitionsFinished }
    val achievementPopEnterTransition: EnterSpec = { EnterTransition.None }
    val achievementPopExitTransition: ExitSpec = { slideOutHorizontally { it } }

    // Survival mode screen
    val survivalModeEnterTransition: EnterSpec = { slideInHorizontally { it } }
    val survivalModeExitTransition: ExitSpec = { ExitTransition.KeepUntilTransitionsFinished }
    val survivalModePopEnterTransition: EnterSpec = { EnterTransition.None }
    val survivalModePopExitTransition: ExitSpec = { slideOutHorizontally { it } }

    // Setting screen: its own sub-screens slide, everything else keeps the screen in place
    val settingEnterTransition: EnterSpec = { slideInHorizontally { it } }
    /**
     * Every matching target gets the same slide, so the order of checks only decides which
     * predicate runs first. The default slideOutHorizontally moves settings left by half its width
     * (540 px on a 1080 px screen). Any other target leaves settings still under the new screen.
     */
    val settingExitTransition: ExitSpec = {
        when {
            targetState.matchesRoute<WebViewScreenRoute>() -> slideOutHorizontally()
            targetState.matchesRoute<CharacterCustomizationDestination>() -> slideOutHorizontally()
            isSurvivalModeLink(targetState) -> slideOutHorizontally()
            isSkinModeDeepLink(targetState) -> slideOutHorizontally()
            isWidgetPreviewDestination(targetState) -> slideOutHorizontally()
            matchesDestination(targetState) -> slideOutHorizontally()
            targetState.matchesRoute<AudioVolumeDestination>() -> slideOutHorizontally()
            isSettingChildDestination(targetState) -> slideOutHorizontally()
            else -> ExitTransition.KeepUntilTransitionsFinished
        }
    }
    /**
     * The way back mirrors settingExitTransition: if the popped entry is one of the same eight
     * kinds, settings returns from half a width left, the default initial offset; otherwise it
     * appears without animation.
     */
    val settingPopEnterTransition: EnterSpec = {
        when {
            initialState.matchesRoute<WebViewScreenRoute>() -> slideInHorizontally()
            initialState.matchesRoute<CharacterCustomizationDestination>() -> slideInHorizontally()
            isSurvivalModeLink(initialState) -> slideInHorizontally()
            isSkinModeDeepLink(initialState) -> slideInHorizontally()
            isWidgetPreviewDestination(initialState) -> slideInHorizontally()
            matchesDestination(initialState) -> slideInHorizontally()
            isSettingChildDestination(initialState) -> slideInHorizontally()
            initialState.matchesRoute<AudioVolumeDestination>() -> slideInHorizontally()
            else -> EnterTransition.None
        }
    }
    val settingPopExitTransition: ExitSpec = { slideOutHorizontally { it } }

    // Character customization screen
    val characterCustomizationEnterTransition: EnterSpec = { slideInHorizontally { it } }
    val characterCustomizationPopExitTransition: ExitSpec = { slideOutHorizontally { it } }

    // Audio volume screen
    val audioVolumeEnterTransition: EnterSpec = { slideInHorizontally { it } }
    /**
     * Unlike the task detail pair, this screen shifts half a width left when something opens on
     * top and slides back from there on pop, as settings does.
     */
    val audioVolumeExitTransition: ExitSpec = { slideOutHorizontally() }
    val audioVolumePopEnterTransition: EnterSpec = { slideInHorizontally() }
    val audioVolumePopExitTransition: ExitSpec = { slideOutHorizontally { it } }

    // Account screen
    val accountEnterTransition: EnterSpec = { slideInHorizontally { it } }
    val accountExitTransition: ExitSpec = { slideOutHorizontally() }
    val accountPopEnterTransition: EnterSpec = { slideInHorizontally() }
}

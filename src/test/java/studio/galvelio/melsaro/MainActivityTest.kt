package studio.galvelio.melsaro

import android.content.Context
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.navigation.MainNavHost
import app.ui6.AppVisibility
import audiovolume.navigateToAudioVolume
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import studio.galvelio.melsaro.ui.HomeScreenRoute
import studio.galvelio.melsaro.ui.setting.belriRel.BelriRelDestination
import studio.galvelio.melsaro.ui.setting.skinmode.SkinModeDestination
import studio.galvelio.melsaro.ui.webview.WebViewScreenRoute

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theProgramStartsOnTheHomeRoute() {
        rule.onNodeWithTag("home").assertExists()
        assertTrue(AppVisibility.isVisible.value)
    }
}

/** Each route of the main nav host opens in the started program and shows its own screen. */
@RunWith(RobolectricTestRunner::class)
class MainRoutesTest {
    @get:Rule
    val rule = createComposeRule()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun everyRegisteredRouteOpensItsScreenAndBackReturnsHome() {
        lateinit var controller: NavHostController
        rule.setContent {
            controller = rememberNavController()
            MainNavHost(controller)
        }
        val context = ApplicationProvider.getApplicationContext<Context>()
        val routes = listOf<Triple<() -> Unit, kotlin.reflect.KClass<*>, String>>(
            Triple({ controller.navigate(SkinModeDestination) }, SkinModeDestination::class, context.getString(R.string.skin_mode_dark)),
            Triple({ controller.navigate(BelriRelDestination) }, BelriRelDestination::class, "Monday"),
            Triple({ controller.navigateToAudioVolume() }, settings.volume.AudioVolumeDestination::class, "Tap - 100"),
            Triple({ controller.navigate(WebViewScreenRoute("Help", "https%3A%2F%2Fexample.com")) }, WebViewScreenRoute::class, "Help"),
        )
        for ((open, route, text) in routes) {
            rule.runOnUiThread(open)
            rule.waitUntil(5_000) { rule.onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().isNotEmpty() }
            assertTrue(route.simpleName, controller.currentDestination!!.hasRoute(route))
            rule.runOnUiThread { controller.popBackStack() }
            rule.waitForIdle()
            assertTrue(controller.currentDestination!!.hasRoute(HomeScreenRoute::class))
        }
        rule.onNodeWithTag("home").assertExists()
    }
}

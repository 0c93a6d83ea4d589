/*
 * Renders LevelUpDialog as the start destination of a one-route NavHost, so the dialog reads its
 * values from the LevelUpScreenRoute it was opened with, then checks the shown levels and gains
 * and that OK calls dismiss.
 */
package app.levelup

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import studio.galvelio.melsaro.ui.main.levelup.LevelUpScreenRoute

@RunWith(RobolectricTestRunner::class)
// A phone-sized screen, so that the OK button at the bottom is on it.
@Config(qualifiers = "w411dp-h891dp")
class LevelUpScreenTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * Stops the global Koin context after each test so the next test can start its own.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun theRouteGivesTheLevelsAndGainsAndOkCloses() {
        var dismissed = false
        rule.setContent {
            val navController = rememberNavController()
            // The route carries levels 3 and 4 and gains 1.5, 0 and 0.5; only the 1.5 and 0 gains
            // are asserted, as Strength and Intelligence.
            NavHost(navController, startDestination = LevelUpScreenRoute(3, 4, 1.5f, 0f, 0.5f)) {
                composable<LevelUpScreenRoute> { LevelUpDialog(dismiss = { dismissed = true }) }
            }
        }

        rule.onNodeWithText("Lv. 3").assertExists()
        rule.onNodeWithText("Lv. 4").assertExists()
        rule.onNodeWithText("Strength +1.5").assertExists()
        // A zero gain is still shown, printed with one decimal as +0.0.
        rule.onNodeWithText("Intelligence +0.0").assertExists()
        // Only clicking OK should flip dismissed, which the dismiss lambda sets.
        rule.onNodeWithText("OK").performClick()
        assertTrue(dismissed)
    }
}

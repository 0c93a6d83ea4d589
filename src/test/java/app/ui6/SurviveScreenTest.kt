/*
 * One compose test renders SurviveScreen with its view model from Koin, taps "Settle" and waits
 * until text containing the settlement log's opening line is shown; stopKoin after the test leaves
 * the next one a fresh context.
 */
package app.ui6

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import studio.galvelio.melsaro.waitShown

@RunWith(RobolectricTestRunner::class)
class SurviveScreenTest {
    @get:Rule
    val rule = createComposeRule()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun settleRunsTheSettlementWithTheChosenTimesAndShowsItsLog() {
        // The view model as the program's Koin module defines it.
        rule.setContent { SurviveScreen(exit = {}) }
        rule.onNodeWithText("Settle").performClick()
        rule.waitShown(hasText("开始进行生存模式的结算", substring = true))
    }
}

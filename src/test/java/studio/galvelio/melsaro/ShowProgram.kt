package studio.galvelio.melsaro

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import app.flow4.SkinModeScreen
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * Not part of the suite (its name doesn't end in Test): the README's command to start the program under
 * Robolectric runs it and prints what the screen holds. MainActivity is not in the build yet, so it shows
 * the skin-mode screen that the started application's Koin graph serves.
 */
@RunWith(RobolectricTestRunner::class)
class ShowProgram {
    @get:Rule
    val rule = createComposeRule()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun show() {
        rule.setContent { SkinModeScreen(dismiss = {}) }
        rule.waitForIdle()
        println(rule.onRoot(useUnmergedTree = true).printToString(maxDepth = Int.MAX_VALUE))
    }
}

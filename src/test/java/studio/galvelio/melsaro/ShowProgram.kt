package studio.galvelio.melsaro

import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Not part of the suite (its name doesn't end in Test): the README's command to start the program under
 * Robolectric runs it: the application starts, then MainActivity, and it prints what the screen holds.
 */
@RunWith(RobolectricTestRunner::class)
class ShowProgram : ProgramTest<MainActivity>(MainActivity::class.java) {
    @Test
    fun show() {
        rule.waitForIdle()
        println(rule.onRoot(useUnmergedTree = true).printToString(maxDepth = Int.MAX_VALUE))
    }
}

/*
 * Checks that moving the first volume slider on VolumeSettingsScreen changes its label and the
 * level that the Koin sound player reports for that sound, while the other sound keeps its level.
 */
package settings.volume

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import feedback.FeedbackSound
import feedback.SoundPlayer
import feedback.SoundPoolPlayer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VolumeSettingsScreenTest {
    @get:Rule
    val rule = createComposeRule()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun movingTheTapSliderSetsTheLevelThePlayerUses() {
        rule.setContent { VolumeSettingsScreen(onBackClick = {}) }

        rule.onNodeWithText("Tap - 100").assertExists()
        // Sets the first slider that exposes SetProgress to 50 through its semantics action, with
        // no drag gesture.
        rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress)).onFirst()
            .performSemanticsAction(SemanticsActions.SetProgress) { it(50f) }

        rule.onNodeWithText("Tap - 50").assertExists()
        rule.onAllNodesWithText("CancelTap - 100").onFirst().assertExists()
        // The player from Koin must be a SoundPoolPlayer. getSoundDuration reports the level as a
        // fraction, so slider value 50 reads 0.5f and the untouched 100 reads 1f.
        val player = GlobalContext.get().get<SoundPlayer>() as SoundPoolPlayer
        assertEquals(0.5f, player.getSoundDuration(FeedbackSound.Tap))
        assertEquals(1f, player.getSoundDuration(FeedbackSound.CancelTap))
    }
}

package app.home

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import studio.galvelio.melsaro.MainActivity
import studio.galvelio.melsaro.R
import studio.galvelio.melsaro.onboardedBefore
import studio.galvelio.melsaro.waitIdled
import studio.galvelio.melsaro.waitShown

/** The home screen's ways to the other screens, tapped from the started program. */
@RunWith(RobolectricTestRunner::class)
class HomeEntriesTest {
    val rule = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val chain = onboardedBefore(rule)

    @After
    fun tearDown() = stopKoin()

    private fun text(id: Int) = rule.activity.getString(id)

    private fun back() {
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.waitShown(hasText(text(R.string.home_tab_task)))
    }

    @Test
    fun homeLeadsToANewTaskTheSettingsTheChestAndTheBossRules() {
        // The task tab's new-task control opens the editor; the saved task shows in the list.
        rule.waitShown(hasContentDescription(text(R.string.empty_task_list_description)))
        rule.onNodeWithContentDescription(text(R.string.empty_task_list_description)).performClick()
        rule.waitShown(hasSetTextAction())
        rule.onAllNodes(hasSetTextAction()).onFirst().performTextInput("Read")
        rule.onNodeWithText("Save").performScrollTo().performClick()
        rule.waitIdled { rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isEmpty() }
        // The list is read again on the way back home.
        rule.waitShown(hasText("Read"), 20_000)

        // The header's entries: the settings, then the chest.
        rule.onNodeWithText(text(R.string.setting)).performClick()
        rule.waitShown(hasText(text(R.string.unlock_vip)))
        back()
        rule.onNodeWithContentDescription(text(R.string.magic_chest_name)).performClick()
        rule.waitShown(hasText(text(R.string.slide_up_to_open)))
        back()

        // The boss tab's banner leads to the challenge's rules and its leave entry.
        rule.onNodeWithText(text(R.string.home_tab_boss)).performClick()
        rule.waitShown(hasText(text(R.string.boss_challenge_tips_title)))
        rule.onNodeWithText(text(R.string.boss_challenge_tips_title)).performClick()
        rule.waitShown(hasText(text(R.string.boss_challenge_tips_description)))
        rule.onNodeWithText(text(R.string.boss_challenge_exit_challenge)).assertExists()
    }
}

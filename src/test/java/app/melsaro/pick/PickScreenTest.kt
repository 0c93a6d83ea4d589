/*
 * Runs PickScreen with a PickExit that records each LaunchAction, after optionally storing a
 * character id in AppPreferences. Each test then reads back through TaskDao and the setup flag
 * what Next or Skip wrote. Koin comes lazily from the global context the application starts, and
 * it is stopped after each test.
 */
package app.melsaro.pick

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.prefs.AppPreferences
import app.prefs.TaskDao
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import studio.galvelio.melsaro.waitIdled

@RunWith(RobolectricTestRunner::class)
class PickScreenTest {
    @get:Rule
    val rule = createComposeRule()

    @After
    fun tearDown() = stopKoin()

    private val koin by lazy { GlobalContext.get() }
    /**
     * The exits in the order PickScreen sent them.
     */
    private val exits = mutableListOf<LaunchAction>()

    private fun openPick(characterId: String?) {
        // A null id writes nothing, so the no-character case runs with the preference unset.
        if (characterId != null) runBlocking { koin.get<AppPreferences>().editPreference("test") { it[AppPreferences.characterId] = characterId } }
        rule.setContent { PickScreen(PickExit { exits += it }) }
    }

    /**
     * Takes the first emission of the character's task list, which is the current state.
     */
    private fun tasksOf(characterId: String) = runBlocking { koin.get<TaskDao>().observeTasksByCharacter(characterId).first() }

    private fun setupDone() = runBlocking { koin.get<AppPreferences>().hasSetupCharacterFlow.first() }

    @Test
    fun nextCreatesTheCheckedTemplatesForTheCharacterAndSetsTheFlag() {
        openPick("c1")
        // Ticks the first preset in the list, which is the one titled Running.
        rule.onAllNodesWithContentDescription("unchecked").onFirst().performClick()
        rule.onNodeWithText("Next").performClick()
        // The saving runs asynchronously, so the checks wait until an exit has been recorded.
        rule.waitIdled { exits.isNotEmpty() }
        assertEquals(listOf(LaunchAction.OpenSuGraph), exits)
        assertEquals(listOf("Running"), tasksOf("c1").map { it.title })
        assertTrue(setupDone())
    }

    @Test
    fun skipWithNothingCheckedCreatesNoTaskButSetsTheFlag() {
        openPick("c1")
        rule.onNodeWithText("Skip").performClick()
        rule.waitIdled { exits.isNotEmpty() }
        // Skip exits with GoBack, where Next exits with OpenSuGraph.
        assertEquals(listOf(LaunchAction.GoBack), exits)
        assertEquals(0, tasksOf("c1").size)
        assertTrue(setupDone())
    }

    @Test
    fun withoutACharacterNextCreatesNothingAndLeavesTheFlagUnset() {
        openPick(null)
        rule.onAllNodesWithContentDescription("unchecked").onFirst().performClick()
        rule.onNodeWithText("Next").performClick()
        rule.waitIdled { exits.isNotEmpty() }
        // With no character, the count stored under the empty id is zero, and the flag stays
        // false.
        assertEquals(0, runBlocking { koin.get<TaskDao>().getCountForCharacter("") })
        assertFalse(setupDone())
    }
}

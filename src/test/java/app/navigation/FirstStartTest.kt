package app.navigation

import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import app.character.CharacterRepository
import app.network.ServerAddress
import app.prefs.AppPreferences
import app.prefs.TaskDao
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import studio.galvelio.melsaro.MainActivity
import studio.galvelio.melsaro.R
import studio.galvelio.melsaro.storesFilledBefore
import studio.galvelio.melsaro.waitIdled
import studio.galvelio.melsaro.waitShown
import stubs.MelsaroServer

/**
 * A fresh install, by taps in the started MainActivity: the privacy consent first, then the sign-in
 * (skipped), character creation and the pick of preset tasks (skipped with one ticked), then home,
 * where the first check-in counts for the character created.
 */
@RunWith(RobolectricTestRunner::class)
class FirstStartTest {
    val server = MelsaroServer().start()
    val rule = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val chain = storesFilledBefore(rule) { System.setProperty(ServerAddress.PROPERTY, server.baseUrl) }

    @After
    fun tearDown() {
        stopKoin()
        System.clearProperty(ServerAddress.PROPERTY)
        server.close()
    }

    @Test
    fun aNewUserAgreesSkipsSignInCreatesACharacterPicksATaskAndItsCheckInRaisesExperience() {
        val koin = GlobalContext.get()
        val preferences = koin.get<AppPreferences>()
        val character = koin.get<CharacterRepository>()
        rule.waitShown(hasText("Agree"))
        rule.onNodeWithTag("home").assertDoesNotExist()
        // Not agreed: the start's work (its version check) waits.
        repeat(10) { Thread.sleep(60); rule.waitForIdle() }
        assertEquals(0, server.versionRequests.get())
        rule.onNodeWithText("Agree").performClick()
        val skip = rule.activity.getString(R.string.skin_login)
        rule.waitShown(hasText(skip))
        rule.waitIdled { server.versionRequests.get() > 0 }

        rule.onNodeWithText(skip).performClick()
        rule.waitShown(hasText("Create character"))
        // The second of the two characters shown, and a name.
        rule.onAllNodes(hasClickAction())[2].performClick()
        rule.onNode(hasSetTextAction()).performTextReplacement("Bea")
        rule.onNodeWithText("Confirm").performClick()
        // The loading dialog's endless animation keeps the clock from idling: advance it by hand.
        val pickTitle = rule.activity.getString(R.string.pick_some_good_melsaro)
        for (i in 0 until 80) {
            if (rule.onAllNodes(hasText(pickTitle)).fetchSemanticsNodes().isNotEmpty()) break
            rule.mainClock.advanceTimeBy(100)
            Thread.sleep(100)
            rule.waitForIdle()
        }
        // Creation made the character: its id, and the starting backpack under it.
        val id = runBlocking { preferences.characterIdFlow.first() }
        assertNotNull(id)
        assertEquals(id, runBlocking { character.data.first() }.characterId)
        assertEquals("Bea", runBlocking { character.data.first() }.name)
        assertNotNull(runBlocking { koin.get<studio.melsaro.data.repository.local.AppDataBase>().localizedTextDao().getBackpackItem(1, id!!) })

        rule.onAllNodesWithContentDescription("unchecked").onFirst().performClick()
        // Skip keeps the ticked preset and, after creation, goes on home as Next does: creation is not offered again.
        rule.onNodeWithText("Skip").performClick()
        rule.waitShown(hasTestTag("home"))
        rule.onNodeWithText("Create character").assertDoesNotExist()
        assertEquals(id, runBlocking { preferences.characterIdFlow.first() })
        assertEquals(id, runBlocking { character.data.first() }.characterId)
        assertEquals(listOf("Running"), runBlocking { koin.get<TaskDao>().observeTasksByCharacter(id!!).first() }!!.map { it.title })

        val experience = runBlocking { character.data.first() }.experience
        rule.waitIdled { rule.onAllNodesWithContentDescription("unchecked").fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodesWithContentDescription("unchecked").onFirst().performClick()
        rule.waitIdled { runBlocking { character.data.first() }.experience > experience }
        // The first start's screens are gone: back from home leaves the program.
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        assertTrue(rule.activity.isFinishing)
    }
}

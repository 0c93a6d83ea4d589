/*
 * Tests character customization in two ways. The first class drives CharacterCustomizationRoute
 * with a Koin-built view model over seeded data. Character c1 starts with 15 gemstones and owns
 * looks 1, 51 and 53. Those tests cover renaming, the monthly rename limit during a boss
 * challenge, and paid unlocking. The second class starts the whole program, opens the screen
 * through the settings, and counts the looks on each tab. showScreen must run before item(),
 * because item() reads the view model it assigns.
 */
package app.character2

import android.os.Looper
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import app.character.CharacterRepository
import app.prefs.AppPreferences
import app.prefs.OwnedCustomizationRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import studio.galvelio.melsaro.MainActivity
import studio.galvelio.melsaro.ProgramTest
import studio.galvelio.melsaro.R
import studio.galvelio.melsaro.waitIdled
import studio.galvelio.melsaro.waitShown
import studio.melsaro.data.repository.local.AppDataBase
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CharacterCustomizationScreenTest {
    @get:Rule
    val rule = createComposeRule()

    private val koin get() = GlobalContext.get()
    /**
     * The stored character message is read and written through this repository's data and
     * updateData.
     */
    private val messages get() = koin.get<CharacterRepository>()
    /**
     * Set by the route's dismiss callback; the tests wait on it after Confirm.
     */
    private var dismissed = false
    /**
     * Assigned in showScreen; item() and the assertions read its uiState.
     */
    private lateinit var viewModel: CharacterEditViewModel

    @Before
    fun setUp() = runBlocking {
        // The same id c1 is written to the preferences and to the message, so the screen's lookups
        // match.
        koin.get<AppPreferences>().edit("test") { it[AppPreferences.characterId] = "c1" }
        // 15 gemstones pay for one 10-gemstone unlock but not a second. Eye 1, hair 51 and body 53
        // are the owned looks added below.
        messages.updateData { it.copy(characterId = "c1", name = "Ada", gemstone = 15, eyeId = 1, hairId = 51, bodyId = 53) }
        // The looks a new character owns.
        koin.get<OwnedCustomizationRepository>().addOwnedCustomizations(listOf(1, 51, 53), "c1")
    }

    @After
    fun tearDown() = stopKoin()

    private fun showScreen() {
        // The view model as the program's Koin module defines it.
        viewModel = koin.get()
        rule.setContent { CharacterCustomizationRoute(dismiss = { dismissed = true }, viewModel = viewModel) }
        // Waits for the character and for every tab's items, so item() can find any id.
        waitFor { viewModel.uiState.value.characters != null && viewModel.uiState.value.pages.all { it.data.isNotEmpty() } }
    }

    /**
     * Alternates main-looper steps with rule.waitForIdle so recompositions settle in between. At
     * the deadline it returns quietly and leaves the caller's assert to fail.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            rule.waitForIdle()
        }
    }

    private fun message() = runBlocking { messages.data.first() }

    /**
     * Searches every tab by getPosition(); first() throws if no tab holds that id.
     */
    private fun item(id: Long) = viewModel.uiState.value.pages.flatMap { it.data }.first { it.getPosition() == id }

    @Test
    fun renamingStoresTheNameAndTheLooksShownAndCountsTheRename() {
        showScreen()
        // onNode needs exactly one match, so the name field is found as the only node with a
        // set-text action.
        rule.onNode(hasSetTextAction()).performTextReplacement("Bea")
        // Shown, but not owned: the stored eyes stay.
        viewModel.onItemClick(item(14))
        rule.onNodeWithText("Confirm").performClick()
        waitFor { dismissed }
        assertTrue(dismissed)
        assertEquals("Bea", message().name)
        // Each confirmed rename adds one to modifyNickNameTimes.
        assertEquals(1, message().modifyNickNameTimes)
        assertEquals(1L, message().eyeId)
        // Not in a boss challenge, renames are not limited.
        assertTrue(rule.onAllNodes(hasText("rename", substring = true)).fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun duringABossChallengeTheRenamesLeftAreShownAndNoneLeftLocksTheName() {
        runBlocking {
            // Marks challenge 9 as ongoing; together with the participation row below, renames
            // count against a monthly limit.
            koin.get<AppPreferences>().setOngoingTorriViaId(9)
            // 4 renames already used leaves 1, as leftTimes shows; one more makes 5 and leaves 0.
            messages.updateData { it.copy(modifyNickNameTimes = 4) }
        }
        // Inserts a joined, unfinished participation in challenge 9 with raw SQL.
        koin.get<AppDataBase>().openHelper.writableDatabase.execSQL(
            "INSERT INTO boss_challenge_participation_entity (id, challengeId, taskId, isJoined, isComplete, totalDamage, " +
                "isModified, bossImageUrl, month, year) VALUES (?, 9, ?, 1, 0, 0, 0, '', 12, 2026)",
            arrayOf<Any>("00000000-0000-0000-0000-0000000000aa", "00000000-0000-0000-0000-000000000009")
        )
        showScreen()
        // leftTimes can arrive after the data showScreen waits for, so it is awaited separately.
        waitFor { viewModel.uiState.value.leftTimes == 1 }
        rule.onNodeWithText("You can rename once more this month").assertExists()
        rule.onNode(hasSetTextAction()).performTextReplacement("Bea")
        rule.onNodeWithText("Confirm").performClick()
        waitFor { dismissed }
        // 4 + 1 = 5 renames, which uses up the limit.
        assertEquals(5, message().modifyNickNameTimes)
        waitFor { viewModel.uiState.value.leftTimes == 0 }
        rule.onNodeWithText("You can rename 0 more times this month").assertExists()
        // With no renames left the name field is gone, so no node accepts text.
        assertTrue(rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun unlockingTakesTenGemstonesAfterTheConfirmationAndIsRefusedBelowThat() {
        showScreen()
        // Look 14 is not among the owned ids 1, 51 and 53, so it starts locked.
        val locked = item(14)
        assertFalse(locked.isPlaying())
        // The click only asks; nothing is spent until the dialog is confirmed.
        viewModel.onUnlockClick(locked)
        rule.onNodeWithText("Spend 10 gemstones on this item?").assertExists()
        // The match is limited to the dialog, because the screen's own button also reads Confirm.
        rule.onNode(hasText("Confirm") and hasAnyAncestor(isDialog())).performClick()
        waitFor { item(14).isPlaying() }
        assertTrue(item(14).isPlaying())
        // 15 - 10 = 5 gemstones left.
        assertEquals(5L, message().gemstone)

        // 5 left: the next unlock (hair_26) is refused, nothing is asked or taken.
        assertEquals(5L, viewModel.uiState.value.gemstone)
        // With 5 gemstones the view model refuses look 52 before asking, so pendingUnlock stays
        // null and no dialog opens.
        viewModel.onUnlockClick(item(52))
        rule.waitForIdle()
        assertNull(viewModel.pendingUnlock.value)
        assertFalse(item(52).isPlaying())
        assertEquals(5L, message().gemstone)
    }
}

/** The customization screen of the started program, opened from the settings as a user opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w320dp-h1200dp") // tall enough for a tab's whole grid
class CharacterCustomizationOfTheProgramTest : ProgramTest<MainActivity>(MainActivity::class.java) {
    // Each look shows as one option, owned or offered to unlock.
    private fun options() = rule.onAllNodes(hasText("Owned") or hasText("Unlock")).fetchSemanticsNodes()

    @Test
    fun eachTabShowsEveryLookOfItsPartTheDatabaseHolds() {
        // The label is read from resources, so it matches the locale the test runs in.
        val settings = rule.activity.getString(R.string.setting)
        rule.waitShown(hasText(settings))
        rule.onNodeWithText(settings).performClick()
        rule.waitShown(hasText("Character and nickname"))
        rule.onNodeWithText("Character and nickname").performClick()
        rule.waitShown(hasText("Eyes"))
        // Every option shows either Owned or Unlock, so counting those texts counts the looks of
        // the selected tab.
        for ((tab, count) in listOf("Eyes" to 26, "Hair" to 26, "Skin" to 12)) {
            rule.onNodeWithText(tab).performClick()
            // Waiting for the tab to be selected keeps the previous tab's options out of the
            // count.
            rule.waitShown(hasText(tab) and isSelected())
            // waitIdled retries until the count is reached; the assert then names the tab on a
            // mismatch.
            rule.waitIdled { options().size == count }
            assertEquals(tab, count, options().size)
        }
    }
}

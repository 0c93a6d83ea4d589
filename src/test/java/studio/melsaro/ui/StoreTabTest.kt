/*
 * Two Robolectric UI tests of the store's backpack tab. StoreTabTest renders StoreTabContent alone
 * with a hand-built BackpackScreenState, seeds character c1 with one headwear item, and checks
 * that a tap equips the item and that a long press plus confirmation takes its count to 0 and
 * unequips it. StoreTabOfTheProgramTest starts MainActivity through the chain rule from
 * onboardedBefore and works with the new character's starting items. Both tests read results from
 * Koin-provided stores and poll until the asynchronous writes have landed.
 */
package studio.melsaro.ui

import android.os.Looper
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import app.character.CharacterRepository
import app.data.entity.BackpackEntity
import app.model.Difficulty
import app.model.Rarity
import app.prefs.AppPreferences
import app.store.BackpackScreenState
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import studio.galvelio.melsaro.MainActivity
import studio.galvelio.melsaro.R
import studio.galvelio.melsaro.onboardedBefore
import studio.galvelio.melsaro.waitIdled
import studio.galvelio.melsaro.waitShown
import studio.melsaro.data.repository.local.AppDataBase
import java.time.Duration
import kotlin.time.Instant

@RunWith(RobolectricTestRunner::class)
class StoreTabTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * A getter, so each access fetches the global context that is running at that moment.
     */
    private val koin get() = GlobalContext.get()

    @After
    fun tearDown() = stopKoin()

    /**
     * Each loop advances the main looper by 10 ms and lets Compose settle; after 10 seconds it
     * gives up without failing, and the next assertion reports the result.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            rule.waitForIdle()
        }
    }

    // Read from the store; a write on the test's thread would wait for the view model's write.
    private fun worn() = runBlocking { koin.get<CharacterRepository>().data.first() }.equippedHeadwear

    @Test
    fun aTapWearsTheItemAndALongPressDeletesItAfterTheConfirmation() {
        val dao = koin.get<AppDataBase>().localizedTextDao()
        val character = runBlocking {
            koin.get<AppPreferences>().edit("test") { it[AppPreferences.characterId] = "c1" }
            koin.get<CharacterRepository>().updateData { it.copy(characterId = "c1") }
            // Backpack row 7: rare headwear, image hat_7, a count of 1, owned by c1.
            dao.upsertBackpack(BackpackEntity(7, Difficulty.Headwear, Rarity.Rare, "hat_7", Instant.fromEpochMilliseconds(1), 1, null, false, "c1"))
            // The profile is read only after the writes, and through
            // app.prefs.CharacterRepository, a different type from the app.character one used by
            // worn().
            koin.get<app.prefs.CharacterRepository>().characterFlow.first()
        }
        // The pages as the home screen's view model builds them: one per item type.
        val hat = Item(7, R.string.action_buy, "hat_7", R.drawable.gemstone, Rarity.Rare, 0, 1, 0, 0, 1, Difficulty.Headwear, false)
        // Every Difficulty gets a page, but only the Headwear page holds the hat; the label is the
        // headwear string for Headwear and the back string for the others.
        val pages = Difficulty.entries.map { type ->
            StorePageItem(if (type == Difficulty.Headwear) R.string.equipment_headwear_short else R.string.equipment_back_short, if (type == Difficulty.Headwear) persistentListOf(hat) else persistentListOf(), type)
        }
        // Kept in mutable state so that assigning a copy later recomposes StoreTabContent.
        var screen by mutableStateOf(BackpackScreenState(character, persistentListOf(*pages.toTypedArray())))
        rule.setContent { StoreTabContent(screen, {}) }
        // Opens the headwear page by its label.
        rule.onNodeWithText("Head").performClick()
        rule.onNodeWithContentDescription("Buy").performClick()
        waitFor { worn() == "hat_7" }
        assertEquals("hat_7", worn())
        // The home screen's state follows the character.
        screen = screen.copy(characterProfile = runBlocking { koin.get<app.prefs.CharacterRepository>().characterFlow.first() })

        rule.onNodeWithContentDescription("Buy").performTouchInput { longClick() }
        rule.onNodeWithText("Delete").performClick()
        // Left for the sync with none in the backpack.
        val count = { runBlocking { dao.getBackpackItem(7, "c1") }?.consumableCount }
        // The row stays in the DAO with a count of 0, so count() is not null once the delete
        // lands.
        waitFor { count() == 0 }
        assertEquals(0, count())
        // Worn when deleted: the slot is emptied too.
        assertNull(worn())
    }
}

/** The store tab of the started program, for a user past the first start: the new character's backpack. */
@RunWith(RobolectricTestRunner::class)
class StoreTabOfTheProgramTest {
    /**
     * Only chain is a rule; onboardedBefore wraps this compose rule inside it.
     */
    val rule = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val chain = onboardedBefore(rule)

    private val koin get() = GlobalContext.get()

    @After
    fun tearDown() = stopKoin()

    private fun count(id: Long) = runBlocking {
        // The lookup uses the current character's id; the !! throws if none is set.
        koin.get<AppDataBase>().localizedTextDao().getBackpackItem(id, koin.get<AppPreferences>().characterIdFlow.first()!!)
    }?.consumableCount

    // The store tab's first page, the items: two health potions (x 2) and a resurrection card (x 1).
    private fun openTheItems() {
        // Waits for the main screen to show the Store label before tapping it.
        rule.waitShown(hasText("Store"))
        rule.onNodeWithText("Store").performClick()
        rule.waitShown(hasText("x 2"))
    }

    @Test
    fun aTapOnAHealthPotionHealsAndUsesOne() {
        val store = koin.get<CharacterRepository>()
        // Health is lowered to 10 before the tab opens, so a heal can be seen.
        runBlocking { store.updateData { it.copy(health = 10) } }
        openTheItems()
        rule.onNodeWithText("x 2").performClick()
        // The potion's count goes from 2 to 1 in the database.
        rule.waitIdled { count(1) == 1 }
        // From 10 to 16: one potion restores 6 health in this setup.
        assertEquals(16L, runBlocking { store.data.first() }.health)
    }

    @Test
    fun aDeletedItemLeavesTheList() {
        openTheItems()
        rule.onNodeWithText("x 1").performTouchInput { longClick() }
        rule.onNodeWithText("Delete").performClick()
        rule.waitIdled { rule.onAllNodesWithText("x 1").fetchSemanticsNodes().isEmpty() }
        // Item 4's row remains with a count of 0.
        assertEquals(0, count(4))
        // Gone from the list, not left with none.
        assertTrue(rule.onAllNodesWithText("x 0").fetchSemanticsNodes().isEmpty())
    }
}


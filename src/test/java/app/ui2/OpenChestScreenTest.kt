/*
 * Robolectric compose tests of the chest screen for character c1. setUp keeps only the type 0 shop
 * rows and gives them all the agility_buff image, so whatever is drawn has a known name. Each test
 * swipes the screen up, then checks the gemstone balance read from CharacterRepository and the
 * number of c1 backpack rows read with raw SQL. A swipe that opens the chest lowers the gemstones
 * by 16 and adds one row; one made without enough gemstones changes neither.
 */
package app.ui2

import android.os.Looper
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.datastore.preferences.core.edit
import app.character.CharacterRepository
import app.prefs.AppPreferences
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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
import studio.melsaro.data.repository.local.AppDataBase
import java.time.Duration
import studio.galvelio.melsaro.waitShown

/**
 * The qualifier fixes the screen at 411 by 891 dp, which sets the bounds the swipe is measured
 * from.
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class OpenChestScreenTest {
    @get:Rule
    val rule = createComposeRule()

    private val koin get() = GlobalContext.get()
    /**
     * Set by the screen's navigateUp callback; the first test checks it after tapping "Take it".
     */
    private var closed = false

    @Before
    fun setUp() = runBlocking<Unit> {
        koin.get<AppPreferences>().dataStore.edit { it[AppPreferences.characterId] = "c1" }
        // The shop holds only consumables, each an agility buff (the item whose name and
        // explanation texts are in the resources), so any roll draws one.
        val db = koin.get<AppDataBase>().openHelper.writableDatabase
        // Keeps only the rows whose type is 0.
        db.execSQL("DELETE FROM ShopItemEntity WHERE type != 0")
        db.execSQL("UPDATE ShopItemEntity SET imageName = 'agility_buff'")
    }

    @After
    fun tearDown() {
        // The database is looked up through Koin, so it must be closed before Koin is stopped.
        koin.get<AppDataBase>().close()
        stopKoin()
    }

    /**
     * With a count, that balance is stored first; either way the stored balance is read back and
     * returned.
     */
    private fun gemstones(count: Long? = null): Long = runBlocking {
        val store = koin.get<CharacterRepository>()
        if (count != null) store.updateData { it.copy(gemstone = count) }
        store.data.first().gemstone
    }

    /**
     * The count query returns one row with one column, read from the first row.
     */
    private fun backpackRows() = koin.get<AppDataBase>().openHelper.readableDatabase
        .query("SELECT COUNT(*) FROM BackpackEntity WHERE characterId = ?", arrayOf<Any>("c1"))
        .use { it.moveToFirst(); it.getInt(0) }

    private fun showScreen() {
        // The view model as the program's Koin defines it.
        val viewModel = koin.get<OpenChestViewModel>()
        rule.setContent { ChestRoute(navigateUp = { closed = true }, viewModel = viewModel) }
    }

    private fun slideUp() {
        // Drags from 10 px above the bottom to 10 px below the top over 600 ms.
        rule.onRoot().performTouchInput { swipeUp(startY = bottom - 10f, endY = top + 10f, durationMillis = 600) }
        // Advances the main looper 10 ms at a time for up to 10 s, stopping once a backpack row
        // appears; when the chest stays shut it runs the whole 10 s.
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline && backpackRows() == 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            rule.waitForIdle()
        }
    }

    @Test
    fun slidingUpSpendsSixteenGemstonesAndPutsTheItemInTheBackpack() {
        // Starts from 24 gemstones, so opening at a cost of 16 leaves 8.
        assertEquals(24L, gemstones())
        showScreen()
        rule.waitShown(hasText("Slide up to open"))
        rule.onNodeWithText("Costs 16 gemstones").assertExists()

        slideUp()
        assertEquals(8L, gemstones())
        assertEquals(1, backpackRows())
        rule.waitShown(hasText("Take it"))
        rule.onNodeWithText("Agility buff").assertExists()
        rule.onNodeWithText("Take it").performClick()
        assertTrue(closed)
    }

    @Test
    fun withoutSixteenGemstonesTheChestStaysShut() {
        // One gemstone short of the 16 the chest costs.
        gemstones(15)
        showScreen()
        rule.waitShown(hasText("Not enough gemstones"))
        rule.onNodeWithText("Slide up to open").assertDoesNotExist()
        rule.onNodeWithText("Back to work").assertExists()

        slideUp()
        // The refused swipe leaves the balance and the backpack as they were.
        assertEquals(15L, gemstones())
        assertEquals(0, backpackRows())
    }
}

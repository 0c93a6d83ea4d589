/*
 * Drives the death screen over a character at level 5 with 0 of 30 health and a stored
 * resurrection card that reads back as a count of 2. Using the card takes one and refills health;
 * starting over keeps the cards; a direct call to the consume use case is checked on its own.
 */
package studio.galvelio.melsaro.ui.main.death

import android.os.Looper
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.character.CharacterRepository
import app.character.usecase.ConsumeBackpackModelUseCase
import app.data.entity.BackpackEntity
import app.model.Difficulty
import app.model.Rarity
import app.prefs.AppPreferences
import kotlin.time.Instant
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import studio.melsaro.data.repository.local.AppDataBase
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DeathScreenTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * Read on each use, because every test starts a new Koin.
     */
    private val koin get() = GlobalContext.get()

    @Before
    fun setUp() = runBlocking {
        koin.get<AppPreferences>().edit("test") { it[AppPreferences.characterId] = "c1" }
        koin.get<CharacterRepository>().updateData { it.copy(characterId = "c1", level = 5, health = 0, maxHealth = 30) }
        koin.get<AppDataBase>().localizedTextDao().upsertBackpack(
            BackpackEntity(4, Difficulty.Consumables, Rarity.Ordinary, "resurrection_card", Instant.fromEpochMilliseconds(1), 2, null, false, "c1")
        )
        // Ending on Unit makes runBlocking return Unit, so setUp compiles to the void method that
        // JUnit requires.
        Unit
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * The returned function reads the flag that the screen's dismiss sets.
     */
    private fun showScreen(): () -> Boolean {
        var dismissed = false
        val viewModel = koin.get<DeathViewModel>()
        rule.setContent { DeathScreen(dismiss = { dismissed = true }, viewModel = viewModel) }
        return { dismissed }
    }

    /**
     * Each round advances the looper by 10 ms and waits for compose to be idle; after 10 s it
     * stops without failing.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            rule.waitForIdle()
        }
    }

    /**
     * The card count stored for entry 4 of character c1.
     */
    private fun cards() = runBlocking { koin.get<AppDataBase>().localizedTextDao().hasBackpackItem(4, "c1") }

    @Test
    fun revivalCardIsUsedOnceAndRefillsHealth() {
        val dismissed = showScreen()
        // The click waits until the card count of 2 shows, so the card data has loaded.
        waitFor { runCatching { rule.onNodeWithText("2").assertExists() }.isSuccess }
        rule.onNodeWithText("Use revival card").performClick()
        waitFor(dismissed)

        assertEquals(1, cards())
        val character = runBlocking { koin.get<CharacterRepository>().data.first() }
        // Health is refilled to the maximum of 30, and the level of 5 stays.
        assertEquals(30L, character.health)
        assertEquals(5, character.level)
    }

    @Test
    fun startOverHalvesTheCharacterAndKeepsTheCards() {
        val dismissed = showScreen()
        rule.onNodeWithText("Start over").performClick()
        waitFor(dismissed)

        assertEquals(2, cards())
        val character = runBlocking { koin.get<CharacterRepository>().data.first() }
        // Starting over leaves the character at level 3 from 5, with full health and both cards.
        assertEquals(3, character.level)
        assertEquals(30L, character.health)
    }

    @Test
    fun withoutACardNothingIsConsumed() = runBlocking {
        // Called directly with 4 and 0, the use case returns false and leaves the count and the
        // zero health unchanged.
        assertFalse(koin.get<ConsumeBackpackModelUseCase>()(4L, 0))
        assertEquals(2, cards())
        assertEquals(0L, koin.get<CharacterRepository>().data.first().health)
    }
}

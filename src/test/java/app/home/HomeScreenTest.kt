/*
 * Renders the home screen with a Koin-resolved view model, after storing a current character "c1"
 * and its stats. The tests read the header, switch tabs and open the store. The store test writes
 * backpack rows for two characters and expects only the current one's item on the store's first
 * page, with one page per Difficulty entry in order.
 */
package app.home

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.character.CharacterRepository
import app.data.entity.BackpackEntity
import app.model.Difficulty
import app.model.Rarity
import app.prefs.AppPreferences
import kotlin.time.Instant
import org.junit.Assert.assertEquals
import studio.melsaro.data.repository.local.AppDataBase
import feedback.feedbackLocal
import feedback.rememberFeedback
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import studio.galvelio.melsaro.waitIdled
import studio.galvelio.melsaro.waitShown

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    @get:Rule
    val rule = createComposeRule()

    @After
    fun tearDown() = stopKoin()

    /**
     * Read on every access, so it follows the graph started for each test.
     */
    private val koin get() = GlobalContext.get()

    /**
     * The character id and data are stored before setContent, so the header's first values are
     * these.
     */
    private fun showHome(viewModel: MainScreenViewModel = koin.get()): MainScreenViewModel {
        runBlocking {
            koin.get<AppPreferences>().edit("test") { it[AppPreferences.characterId] = "c1" }
            koin.get<CharacterRepository>().updateData { it.copy(characterId = "c1", name = "Mira", level = 3, health = 20, maxHealth = 30, gemstone = 24) }
        }
        // The touch feedback MainScreenContent provides above the nav host.
        rule.setContent { CompositionLocalProvider(feedbackLocal provides rememberFeedback(false, false)) { HomeComponents.HomeScreen({}, {}, {}, {}, { _, _ -> }, {}, {}, {}, {}, { _, _ -> }, {}, viewModel = viewModel) } }
        return viewModel
    }

    @Test
    fun headerShowsTheCharactersStatsAndTheOverviewTabGreetsIt() {
        showHome()
        // Health and maximum health shown as 20/30.
        rule.waitShown(androidx.compose.ui.test.hasText("20/30"))
        rule.onNodeWithContentDescription("Level").assertExists()
        // The level 3 and gemstone 24 stored above.
        rule.onNodeWithText("3").assertExists()
        rule.onNodeWithText("24").assertExists()
        // Game content is shown, so all four tabs are there.
        for (tab in listOf("Tasks", "Boss", "Store")) rule.onNodeWithText(tab).assertExists()
        rule.onNodeWithText("Overview").performClick()
        rule.onNodeWithText("Hello, Mira").assertExists()
        // The Overview tab no longer shows the header's health.
        rule.onNodeWithText("20/30").assertDoesNotExist()
    }

    @Test
    fun storeHasOnePagePerItemTypeWithOnlyTheCharactersItems() {
        runBlocking {
            // The backpack upserts are on this DAO.
            val backpack = koin.get<AppDataBase>().localizedTextDao()
            // Two rows share id 4 but belong to different characters, with counts 2 for "c1" and 5
            // for "c2".
            backpack.upsertBackpack(BackpackEntity(4, Difficulty.Consumables, Rarity.Ordinary, "resurrection_card", Instant.fromEpochMilliseconds(1), 2, null, false, "c1"))
            backpack.upsertBackpack(BackpackEntity(4, Difficulty.Consumables, Rarity.Ordinary, "resurrection_card", Instant.fromEpochMilliseconds(1), 5, null, false, "c2"))
        }
        val viewModel = showHome()
        // Waits for both the rendered header and the first store page's items, since the page
        // fills after the screen appears.
        rule.waitIdled {
            rule.onAllNodes(androidx.compose.ui.test.hasText("20/30")).fetchSemanticsNodes().isNotEmpty() &&
                viewModel.uiState.value?.storeScreenUiState?.storePageItems?.first()?.data?.isNotEmpty() == true
        }
        val pages = viewModel.uiState.value!!.storeScreenUiState.storePageItems
        // One page per Difficulty entry, in entry order.
        assertEquals(Difficulty.entries, pages.map { it.type })
        // Only the current character's row, with count 2 and not equipped, is listed.
        assertEquals(listOf(2 to false), pages.first().data.map { it.count to it.isEquipped })
    }
}

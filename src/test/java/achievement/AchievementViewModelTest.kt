/*
 * Tests AchievementViewModel's not-acquired list, with and without VIP, against a seeded database.
 * section() seeds the current character, one hidden achievement and two acquisitions, then starts
 * collecting the view model's state. It steps the main looper until the list has loaded and
 * returns the single section. The first test also renders AchievementScreen from that section and
 * clicks the hidden-count note. The second test makes the user a VIP before loading.
 */
package achievement

import android.os.Looper
import app.character.AchievementRepository
import app.character.UserMessageRepository
import app.prefs.AppPreferences
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import kotlinx.collections.immutable.persistentListOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import studio.melsaro.data.repository.local.AppDataBase
import java.time.Duration

/**
 * Robolectric runs these on the JVM with Android's framework, so the main Looper and the database
 * work.
 */
@RunWith(RobolectricTestRunner::class)
class AchievementViewModelTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * Read from GlobalContext on each access, so it always returns the Koin context current at
     * that moment.
     */
    private val koin get() = GlobalContext.get()

    /**
     * Closes the global Koin context after every test.
     */
    @After
    fun tearDown() = stopKoin()

    /** The not-acquired section once the list has loaded (the asset holds 20 achievements, one acquired here). */
    private fun section(): NotAcquiredSection {
        // runBlocking finishes all seeding before the view model is created.
        runBlocking {
            // Makes c1 the current character; the acquisitions below count only for this id.
            koin.get<AppPreferences>().edit("test") { it[AppPreferences.characterId] = "c1" }
            // Adds hidden achievement 21, making 21 in all. With id 1 acquired, a VIP sees 20, and
            // others see 19 plus one counted as hidden.
            koin.get<AppDataBase>().openHelper.writableDatabase
                .execSQL("INSERT INTO achievement_entity (id, isHidden, imageName) VALUES (?, ?, ?)", arrayOf<Any>(21, 1, "achievement_1"))
            // Acquiring id 1 for c1 is why the list starts at id 2.
            koin.get<AchievementRepository>().acquireChallenge(1, "c1")
            koin.get<AchievementRepository>().acquireChallenge(2, "c2") // another character's: still not acquired for c1
        }
        // The view model is created only after seeding, so its first load already sees the
        // inserted rows.
        val viewModel = koin.get<AchievementViewModel>()
        // The state starts sharing (Lazily) with its first collector, as the screen would collect it.
        viewModel.viewModelScope.launch { viewModel.state.collect {} }
        // Polling stops after 10 seconds instead of hanging; if nothing loaded, the casts or
        // single() below then throw.
        val deadline = System.currentTimeMillis() + 10_000
        // Waits for at least 19 items, the smaller count either test expects, so the loop also
        // ends for the VIP's 20.
        while (viewModel.state.value.data.isEmpty() || (viewModel.state.value.data[0] as NotAcquiredSection).items.size < 19) {
            if (System.currentTimeMillis() > deadline) break
            // Advancing the paused main looper by 10 ms runs the posted work that carries the
            // flow's emissions into state.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
        // single() throws unless the state holds exactly one section.
        return viewModel.state.value.data.single() as NotAcquiredSection
    }

    @Test
    fun withoutVipHiddenAchievementsAreOnlyCounted() {
        val section = section()
        assertEquals(19, section.items.size)
        assertEquals(1, section.hiddenItemCount)
        assertEquals(listOf(2L, 3L), section.items.take(2).map { it.id })
        // Not acquired yet, so shown locked: the image without "_unlocked".
        assertEquals(studio.galvelio.melsaro.R.drawable.achievement_2, section.items[0].image)
        // Below the list the screen counts the hidden one; its note opens the VIP screen.
        var vipOpened = false
        // Renders the screen straight from the loaded section; the third lambda records that the
        // VIP screen was asked for.
        rule.setContent { AchievementScreen(Modifier, {}, { vipOpened = true }, AchievementScreenState(persistentListOf(section))) }
        // The hidden count sits below the list, so it is scrolled into view before the click.
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("1 hidden achievements left"))
        rule.onNodeWithText("1 hidden achievements left").performClick()
        assertTrue(vipOpened)
    }

    @Test
    fun aVipSeesHiddenAchievementsToo() {
        runBlocking {
            // Writes a user message with id 7 and expiredTime -1 before the list loads; the
            // assertions below show the view model treats this as a VIP.
            koin.get<UserMessageRepository>().dataStore.updateData { it.copy(id = 7, expiredTime = -1L) }
        }
        val section = section()
        // 21 rows minus the acquired id 1 gives 20; the hidden one is listed instead of counted.
        assertEquals(20, section.items.size)
        assertEquals(0, section.hiddenItemCount)
    }
}

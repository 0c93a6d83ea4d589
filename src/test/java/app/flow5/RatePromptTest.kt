/*
 * Drives the level-up view model's rate-prompt check at chosen levels and watches the Confirm
 * dialogs it sends on the challenge event bus. A background collector copies every event into a
 * shared list, and dialogs() drains that list while idling the main looper. Stored preferences are
 * read back to check the show count, the last-shown time and whether the user went to rate.
 * Editing the last-shown time in the data store stands in for the passing of a week.
 */
package app.flow5

import android.os.Looper
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.SavedStateHandle
import app.levelup.LevelUpViewModel
import app.levelup.showRateDialogIfDue
import app.model.Confirm
import app.prefs.AppPreferences
import app.prefs.CharacterRepository
import events.StartupEvent
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Collections
import studio.galvelio.melsaro.idleUntil

/** The rate prompt the level-up dialog's OK starts, on the program's Koin definitions. */
@RunWith(RobolectricTestRunner::class)
class RatePromptTest {
    /**
     * Resolved when the test instance is built, so every field uses the same graph that tearDown
     * stops.
     */
    private val koin = GlobalContext.get()
    private val prefs = koin.get<AppPreferences>()
    /**
     * Synchronized because the collector appends from a Default-dispatcher thread while the test
     * thread reads and clears it.
     */
    private val events = Collections.synchronizedList(mutableListOf<Any>())
    /**
     * UNDISPATCHED runs the collector up to its first suspension at once, so it is subscribed
     * before any test step can emit.
     */
    private val collecting = GlobalScope.launch(Dispatchers.Default, CoroutineStart.UNDISPATCHED) {
        koin.get<app.prefs.ChallengeEventBus>().createEventsReader.collect { events.add(it) }
    }

    @After
    fun tearDown() {
        // Cancelled before Koin stops so the collector does not outlive the bus it reads.
        collecting.cancel()
        stopKoin()
    }

    private fun levelUpTo(level: Int) {
        // The character's level is stored first so the view model's check sees the new level.
        runBlocking { koin.get<CharacterRepository>().updateMessage { copy(level = level) } }
        // The SavedStateHandle carries the keys the view model reads for the level change; the
        // stats are zero because only the level matters here.
        val args = mapOf("fromLevel" to level - 1, "toLevel" to level, "strength" to 0f, "intelligence" to 0f, "agility" to 0f)
        koin.get<LevelUpViewModel> { parametersOf(SavedStateHandle(args)) }.showRateDialogIfDue()
    }

    /** The dialogs sent within the time (the main looper runs meanwhile for the view model's scope). */
    private fun dialogs(millis: Long = 1_000): List<Confirm> {
        // The loop ends at the first Confirm or at the deadline, idling the main looper each pass
        // so the view model's coroutines can run.
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end && events.none { it is Confirm }) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Iterating a synchronized list needs its lock; clearing inside it means the next call
        // sees only events sent afterwards.
        return synchronized(events) { events.filterIsInstance<Confirm>().also { events.clear() } }
    }

    /**
     * Takes one snapshot of the stored preferences.
     */
    private fun stored() = runBlocking { prefs.dataStore.data.first() }

    @Test
    fun reachingLevelTenPromptsAndGoingToRateOpensTheMarketAndEndsThePrompts() {
        levelUpTo(10)
        // single() also fails if more than one prompt arrived.
        val dialog = dialogs(10_000).single()
        assertEquals("Enjoying Melsaro?", dialog.title)
        // The show count is stored when the prompt is shown, before any button is pressed.
        assertEquals(1, stored()[AppPreferences.showRateDialogTimes])
        dialog.onConfirm()
        // Waits until confirming has both emitted StartupEvent and stored the went-to-rate flag,
        // which happen off the test thread.
        idleUntil { StartupEvent in events && stored()[AppPreferences.hasShowRateDialog] == true }
        assertTrue(StartupEvent in events)
        // Gone to rate: a week later, at level 12, no prompt.
        runBlocking { prefs.dataStore.edit { it[AppPreferences.lastShowRateDialogTime] = 0L } }
        levelUpTo(12)
        assertTrue(dialogs().isEmpty())
    }

    @Test
    fun thePromptShowsAtEvenLevelsFromTenAtMostTwiceAWeekApart() {
        levelUpTo(8)
        levelUpTo(11)
        // Level 8 is below ten and 11 is odd, so neither may prompt.
        assertTrue(dialogs().isEmpty())
        levelUpTo(12)
        assertEquals(1, dialogs(10_000).size)
        // Within the week it was shown, none.
        levelUpTo(14)
        assertTrue(dialogs().isEmpty())
        // Eight days back is more than a week, so the time gap no longer blocks the next prompt.
        val eightDaysAgo = System.currentTimeMillis() - 8 * 24 * 3600_000L
        runBlocking { prefs.dataStore.edit { it[AppPreferences.lastShowRateDialogTime] = eightDaysAgo } }
        levelUpTo(16)
        assertEquals(1, dialogs(10_000).size)
        assertEquals(2, stored()[AppPreferences.showRateDialogTimes])
        // Shown twice: never again.
        runBlocking { prefs.dataStore.edit { it[AppPreferences.lastShowRateDialogTime] = eightDaysAgo } }
        levelUpTo(18)
        assertTrue(dialogs().isEmpty())
    }
}

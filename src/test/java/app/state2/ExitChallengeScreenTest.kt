/*
 * Drives the exit dialog of the boss-challenge screen on top of rows written straight into the
 * database with SQL. setUp marks challenge 9 as the ongoing one and stores a task under a fixed
 * id; join() links that task to challenge 9 as joined, and taskRows() tells whether the task row
 * still exists. Loading and leaving run asynchronously, so the tests poll with waitFor between the
 * UI steps and the database checks.
 */
package app.state2

import android.os.Looper
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.prefs.AppPreferences
import app.prefs.TorriViaParticipationRepository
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
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import studio.melsaro.data.repository.local.AppDataBase
import java.time.Duration
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class ExitChallengeScreenTest {
    @get:Rule
    val rule = createComposeRule()

    private val koin get() = GlobalContext.get()
    private val task = UUID.fromString("00000000-0000-0000-0000-000000000009")

    @Before
    fun setUp() = runBlocking {
        // Must match the challengeId 9 that join() writes, so the view model finds that
        // participation as the ongoing challenge.
        koin.get<AppPreferences>().setOngoingTorriViaId(9)
        val db = koin.get<AppDataBase>().openHelper.writableDatabase
        // The raw insert fills every column the table needs with placeholder values; only the id
        // is bound, so that taskRows() can find the row.
        db.execSQL(
            "INSERT INTO TaskEntity (id, title, taskDifficulty, taskType, status, sequence, createTime, taskFrequency, " +
                "taskClearCondition, checkInCountEveryDay, isModified) VALUES (?, 'Boss task', 0, 0, 0, 0, 0, '', '', 1, 0)",
            arrayOf<Any>(task.toString())
        )
    }

    @After
    fun tearDown() = stopKoin()

    private fun join() = koin.get<AppDataBase>().openHelper.writableDatabase.execSQL(
        "INSERT INTO boss_challenge_participation_entity (id, challengeId, taskId, isJoined, isComplete, totalDamage, " +
            "isModified, bossImageUrl, month, year) VALUES (?, 9, ?, 1, 0, 5, 0, '', 12, 2026)",
        arrayOf<Any>("00000000-0000-0000-0000-0000000000aa", task.toString())
    )

    private fun taskRows() = koin.get<AppDataBase>().openHelper.readableDatabase
        .query("SELECT COUNT(*) FROM TaskEntity WHERE id = ?", arrayOf<Any>(task.toString()))
        .use { it.moveToFirst(); it.getInt(0) }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        // Polls for up to 10 seconds, advancing the main looper by 10 ms and letting Compose
        // settle each round; on timeout it just returns, leaving the next assertion to fail.
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            rule.waitForIdle()
        }
    }

    @Test
    fun leavingTheChallengeDeletesItsTaskAndCloses() {
        join()
        val viewModel = koin.get<TorriViaViewModel>()
        var dismissed = false
        rule.setContent { TorriViaScreens.ExitChallengeScreen(dismiss = { dismissed = true }, viewModel = viewModel) }
        // hasJoined is filled in only after the screen loads the participation row, so the clicks
        // wait for it.
        waitFor { viewModel.hasJoined.value }
        assertTrue(viewModel.hasJoined.value)

        rule.onNodeWithText("Leave challenge").performClick()
        rule.onNodeWithText("Leave this boss challenge?").assertExists()
        rule.onNodeWithText("Confirm").performClick()
        waitFor { dismissed }

        val repository = koin.get<TorriViaParticipationRepository>()
        // Leaving removes the participation and deletes the task row; only after that is hasJoined
        // expected to drop back to false.
        assertNull(runBlocking { repository.getJoinedTaskUUID(9) })
        assertEquals(0, taskRows())
        waitFor { !viewModel.hasJoined.value }
        assertFalse(viewModel.hasJoined.value)
    }

    @Test
    fun withoutAChallengeThereIsNothingToLeave() {
        val viewModel = koin.get<TorriViaViewModel>()
        rule.setContent { TorriViaScreens.ExitChallengeScreen(dismiss = {}, viewModel = viewModel) }
        rule.onNodeWithText("Leave challenge").performClick()
        // With no participation row, the Leave click opens no confirmation and the task stays in
        // place.
        rule.onNodeWithText("Leave this boss challenge?").assertDoesNotExist()
        assertFalse(viewModel.hasJoined.value)
        assertEquals(1, taskRows())
    }
}

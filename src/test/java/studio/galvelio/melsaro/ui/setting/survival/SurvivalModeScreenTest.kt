/*
 * Drives the survival-mode settings screen through its Koin view model. Without VIP, the toggle
 * sends the user to the VIP route and stays off, while the settlement time can still be chosen.
 * With a user record the test treats as VIP, the toggle turns the mode on and stores the
 * settlement and survival start times. The mode then stays on while the ongoing boss challenge has
 * an unfinished joined entry.
 */
package studio.galvelio.melsaro.ui.setting.survival

import android.os.Looper
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.character.UserMessageRepository
import app.prefs.AppPreferences
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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

@RunWith(RobolectricTestRunner::class)
class SurvivalModeScreenTest {
    @get:Rule
    val rule = createComposeRule()

    private val koin get() = GlobalContext.get()
    private val preferences get() = koin.get<AppPreferences>()
    /**
     * Set only by the screen's navAction, which the test reads as the route to VIP.
     */
    private var toVip = false

    @After
    fun tearDown() = stopKoin()

    private fun showScreen() {
        val viewModel = koin.get<SurvivalModeViewModel>()
        rule.setContent { SurvivalModeScreen(dismiss = {}, navAction = { toVip = true }, navFunction = {}, viewModel = viewModel) }
    }

    /**
     * Each round advances the looper by 10 ms and waits for compose; after 10 s it returns, and
     * the caller's assertion decides.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            rule.waitForIdle()
        }
    }

    private fun enabled() = runBlocking { preferences.isEnableSurvivalMode() }

    @Test
    fun withoutVipItStaysOffAndTheSettlementTimeIsStored() {
        showScreen()
        // Without VIP, clicking the toggle should call navAction and not store the mode.
        rule.onNode(isToggleable()).performClick()
        waitFor { toVip }
        assertTrue(toVip)
        assertFalse(enabled())
        rule.onNode(isToggleable()).assertIsOff()

        rule.onNodeWithText("Settlement time").performClick()
        // Picking 02:00 in the settlement-time list should store that exact text.
        rule.onNodeWithText("02:00").performClick()
        waitFor { runBlocking { preferences.getSettlementTime() } == "02:00" }
        assertEquals("02:00", runBlocking { preferences.getSettlementTime() })
    }

    @Test
    fun aVipTurnsItOnAndCannotLeaveDuringABossChallenge() {
        runBlocking {
            // The test relies on this id and expiry making the stored user count as VIP.
            koin.get<UserMessageRepository>().dataStore.updateData { it.copy(id = 7, expiredTime = -1L) }
        }
        showScreen()
        rule.onNode(isToggleable()).performClick()
        waitFor { enabled() }
        assertTrue(enabled())
        waitFor { runCatching { rule.onNode(isToggleable()).assertIsOn() }.isSuccess }
        rule.onNode(isToggleable()).assertIsOn()
        val settings = runBlocking { koin.get<AppPreferences>().dataStore.data.first() }
        // Turning the mode on stores both a last settlement time and a survival start time, each
        // above zero.
        assertTrue(settings[AppPreferences.lastSettlementTime]!! > 0 && settings[AppPreferences.startTimeOfContinuousSurvival]!! > 0)

        // Ongoing challenge 9 matches the challengeId of the row inserted next, which is joined
        // and not complete.
        runBlocking { preferences.setOngoingTorriViaId(9) }
        // The row is written with raw SQL straight into the table, without going through any DAO.
        koin.get<AppDataBase>().openHelper.writableDatabase.execSQL(
            "INSERT INTO boss_challenge_participation_entity (id, challengeId, taskId, isJoined, isComplete, totalDamage, " +
                "isModified, bossImageUrl, month, year) VALUES (?, 9, ?, 1, 0, 0, 0, '', 12, 2026)",
            arrayOf<Any>("00000000-0000-0000-0000-0000000000aa", "00000000-0000-0000-0000-000000000009")
        )
        rule.onNode(isToggleable()).performClick()
        // The mode is expected to stay on, so this wait runs its full 10 s before the assertion.
        waitFor { !enabled() }
        assertTrue(enabled())
        // With VIP, neither click led to the VIP route.
        assertFalse(toVip)
    }
}

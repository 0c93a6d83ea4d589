/*
 * Tests the boss tab and the join rules for boss challenges against a stub server started for each
 * test instance. The server's address goes into a system property before any test runs, setUp
 * makes c1 the active character with survival mode on, and tearDown clears the property, closes
 * the database, stops Koin and closes the server. One test joins through the screen as a VIP and
 * follows the ranking link; the other calls the joiner directly and reads the refusal toasts from
 * the event bus.
 */
package app.tempstate

import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.challenge.TorriViaJoiner
import app.character.UserMessageRepository
import app.helper.RefreshTorriViaUseCase
import app.model.MelsaroToast
import app.network.ServerAddress
import app.prefs.AppPreferences
import app.prefs.ChallengeEventBus
import app.prefs.TorriViaParticipationRepository
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.MelsaroServer
import studio.galvelio.melsaro.R
import studio.melsaro.data.repository.local.AppDataBase
import java.time.Duration
import java.time.LocalDate
import studio.galvelio.melsaro.waitShown

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class BossTabTest {
    @get:Rule
    val rule = createComposeRule()

    private val server = MelsaroServer().start()
    private val koin get() = GlobalContext.get()
    private val preferences get() = koin.get<AppPreferences>()
    private val context get() = ApplicationProvider.getApplicationContext<Context>()
    // The server's boss of this month (yyyyMM).
    private val challengeId = LocalDate.now().let { it.year * 100L + it.monthValue }

    /**
     * Runs at construction, after the server has started, so its URL is in place before any test
     * body runs.
     */
    init {
        System.setProperty(ServerAddress.PROPERTY, server.baseUrl)
    }

    /**
     * runBlocking<Unit> makes the expression body return Unit, as JUnit needs for a setup method,
     * instead of the result of edit.
     */
    @Before
    fun setUp() = runBlocking<Unit> {
        preferences.dataStore.edit {
            it[AppPreferences.characterId] = "c1"
            it[AppPreferences.enableSurvivalMode] = true
        }
    }

    @After
    fun tearDown() {
        System.clearProperty(ServerAddress.PROPERTY)
        koin.get<AppDataBase>().close()
        stopKoin()
        server.close()
    }

    private fun becomeVip() = runBlocking<Unit> {
        koin.get<UserMessageRepository>().dataStore.updateData { it.copy(id = 7, expiredTime = -1L) }
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            rule.waitForIdle()
        }
    }

    private fun joinedTask() = runBlocking { koin.get<TorriViaParticipationRepository>().getJoinedTaskUUID(challengeId) }

    @Test
    fun theTabShowsThisMonthsBossAndAVipJoinsWithAPresetTask() {
        becomeVip()
        // The boss tab's view model as the program's Koin defines it.
        val viewModel = koin.get<BossScreenViewModel>()
        var ranking: Pair<Long, Long>? = null
        rule.setContent { TorriViaRoute(navigateToTorriViaRankingBoard = { id, health -> ranking = id to health }, viewModel = viewModel) }
        rule.waitShown(hasText("Preset task 2"))
        // The title splits challengeId into year and month without padding; for example, 202603
        // shows as Boss 2026-3.
        rule.onNodeWithText("Boss ${challengeId / 100}-${challengeId % 100}").assertExists()

        rule.onNodeWithText("Preset task 2").performClick()
        rule.onNodeWithText(context.getString(R.string.join)).performClick()
        // Joining stores the participation asynchronously, so the test polls until a task id
        // appears for this month's challenge.
        waitFor { joinedTask() != null }
        assertNotNull(joinedTask())
        rule.waitShown(hasText(context.getString(R.string.join_boss_challenge_ing)))
        // The joined task row must carry the chosen preset's title and the active character.
        val task = koin.get<AppDataBase>().openHelper.readableDatabase
            .query("SELECT title, characterId FROM TaskEntity WHERE id = ?", arrayOf<Any>(joinedTask().toString()))
            .use { it.moveToFirst(); it.getString(0) to it.getString(1) }
        assertEquals("Preset task 2" to "c1", task)

        rule.onNodeWithText(context.getString(R.string.check_all)).performClick()
        // The ranking link passes the challenge id and a health figure of 10,000 times the month;
        // for example, 30,000 for March.
        assertEquals(challengeId to 10_000L * (challengeId % 100), ranking)
    }

    @Test
    fun joiningIsRefusedWithoutVipOrWithoutSurvivalMode() = runBlocking {
        // Loads the current challenge from the stub server before any join is tried.
        koin.get<RefreshTorriViaUseCase>().refreshTorriVia()
        val joiner = koin.get<TorriViaJoiner>()
        val events = koin.get<ChallengeEventBus>()

        suspend fun refusal(): MelsaroToast {
            // Started undispatched, the collector is already subscribed to the bus when
            // joinTorriVia runs, so a toast sent during the join is not missed; the wait is capped
            // at 10 seconds.
            val toast = async(start = CoroutineStart.UNDISPATCHED) { events.countEventsReader.first() }
            assertFalse(joiner.joinTorriVia(challengeId, challengeId * 10))
            return withTimeout(10_000) { toast.await() }
        }
        val withoutVip = refusal()
        // Without VIP the general condition toast is sent, even though survival mode is on.
        assertEquals(MelsaroToast(null, R.string.join_boss_challenge_condition), withoutVip)
        assertEquals("Only VIP members can join a boss challenge", context.getString(withoutVip.resId!!))

        becomeVip()
        preferences.dataStore.edit { it[AppPreferences.enableSurvivalMode] = false }
        // A VIP is still refused while survival mode is off, with a toast of its own, and neither
        // attempt stores a participation.
        assertEquals(MelsaroToast(null, R.string.join_boss_challenge_condition_need_enable_survival_mode), refusal())
        assertNull(joinedTask())
    }
}


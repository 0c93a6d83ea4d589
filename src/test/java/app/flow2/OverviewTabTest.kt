/*
 * Tests the overview tab on seed data from makeData. OverviewTabTest drives MainActivity against a
 * local MelsaroServer, while OverviewRulesTest checks the same rules below the screen: the TaskDao
 * counts, AppSetting's survival count and the early-bird banner. makeData sets c1 as the current
 * character and writes five completed tasks, check-in logs and a badge with its localized name,
 * then returns the completed tasks' ids. Koin is stopped after each test.
 */
package app.flow2

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.datastore.preferences.core.edit
import androidx.room.util.performSuspending
import app.badge.usecase.OwnedBadgeInsert
import app.data.entity.LocalizedTextEntity
import app.data.entity.OwnedBadgeEntity
import app.flow5.GetProductInfoUseCase
import app.model.AppSetting
import app.model.TaskDefaults
import app.model.TaskLog
import app.model.TaskLogType
import app.model.TaskStatus
import app.payment.AccountStore
import app.prefs.AppPreferences
import app.prefs.TaskDao
import app.prefs.TaskLogRepository
import app.remote.model.ChinaGetProductResponse
import app.remote.model.EarlyBirdConfig
import app.remote.model.GetProductResponse
import app.session.TaskCreator
import java.util.UUID
import kotlin.time.Clock
import kotlin.time.Duration.Companion.days
import kotlin.time.Instant
import android.os.Looper
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import studio.galvelio.melsaro.MainActivity
import studio.galvelio.melsaro.R
import studio.melsaro.data.repository.local.AppDataBase
import stubs.MelsaroServer
import app.network.ServerAddress
import studio.galvelio.melsaro.onboardedBefore
import studio.galvelio.melsaro.waitShown

/** Completed tasks, check-ins and a badge of the current character (and a task of another one). */
private fun makeData(): List<UUID> = runBlocking {
    val koin = GlobalContext.get()
    koin.get<AppPreferences>().dataStore.edit { it[AppPreferences.characterId] = "c1" }
    val creator = TaskCreator(koin.get(), koin.get<TaskDao>())
    val now = Clock.System.now()
    val done = TaskDefaults.DEFAULT.copy(characterId = "c1", status = TaskStatus.Complete, torriViaId = null, bossImage = null)
    // For it = 1..5 the end time is now − (6 − it) days, so done 1 ended five days ago and done 5
    // ended one day ago, making done 5 the newest. All five were created ten days back.
    val ids = (1..5).map { creator.createTask(done.copy(id = UUID.randomUUID(), title = "done $it", createTime = now - 10.days, endTime = now - (6 - it).days)) }
    // This c2 task is completed now, so it is newer than all of c1's, yet it must never show among
    // them.
    creator.createTask(done.copy(id = UUID.randomUUID(), title = "other's", characterId = "c2", endTime = now))
    creator.createTask(done.copy(id = UUID.randomUUID(), title = "open", status = TaskStatus.Normal))
    val logs = koin.get<TaskLogRepository>()
    // Check-ins on three days (two on the 2nd), a task created on a fourth, another character's check-in on a fifth.
    listOf(
        TaskLogType.CheckInOnce to LocalDate(2026, 1, 1), TaskLogType.CheckInForDate to LocalDate(2026, 1, 2),
        TaskLogType.CheckInOnce to LocalDate(2026, 1, 2), TaskLogType.CheckInOnce to LocalDate(2026, 1, 3),
        TaskLogType.CreateTask to LocalDate(2026, 1, 4),
    ).forEach { (type, date) -> logs.insertTaskLog(TaskLog(UUID.randomUUID(), ids[0], type, completeTaskForDate = date, characterId = "c1")) }
    // A c2 check-in on the 5th, which c1's counts must leave out while c2's count sees one day.
    logs.insertTaskLog(TaskLog(UUID.randomUUID(), ids[0], TaskLogType.CheckInOnce, completeTaskForDate = LocalDate(2026, 1, 5), characterId = "c2"))
    val database = koin.get<AppDataBase>()
    // The localized text row with key 5 holds the name the tab shows for the badge; the badge
    // entity and its insert carry the same 5.
    database.bossRankingDao().insertLocalizedText(LocalizedTextEntity(5, "Slime King", "Slime King", "Slime King", "Slime King", "Slime King", "Slime King"))
    val badge = OwnedBadgeEntity(3, Instant.parse("2026-03-05T12:00:00Z"), true, null, "/badge/3.png", 5, "c1")
    // Inserts the badge by running the OwnedBadgeInsert block through Room's performSuspending on
    // the DAO's database.
    performSuspending(database.ownedBadgeDao().__db, false, true, OwnedBadgeInsert(5, null, badge))
    ids
}

@RunWith(RobolectricTestRunner::class)
class OverviewTabTest {
    /**
     * This is passed into onboardedBefore, and only the chain it returns is registered with JUnit.
     */
    val rule = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val chain = onboardedBefore(rule)

    // The server the program asks for the early-bird offer (it has none).
    private val server = MelsaroServer().start()

    /**
     * Runs at construction, after the fields above, so the server address property is set before
     * the rule chain starts the activity.
     */
    init {
        System.setProperty(ServerAddress.PROPERTY, server.baseUrl)
    }

    // The database stays open: the started activity's view models may still read it.
    @After
    fun tearDown() = stopKoin()

    @Test
    fun theOverviewTabShowsTheCharactersStatisticsBadgesAndLatestCompletedTasksAndOpensThemAll() {
        makeData()
        rule.waitShown(hasText("Overview"))
        rule.onNodeWithText("Overview").performClick()
        // Days with a check-in, completed tasks, survival streak (survival mode off).
        rule.waitShown(hasText("5 times"))
        rule.onNodeWithText("3 times").assertExists()
        rule.onNodeWithText("0 days").assertExists()
        rule.onNodeWithText("Slime King").assertExists()
        // The four latest completed tasks, newest first; the oldest only on the completed tasks screen.
        for (i in 2..5) rule.onNodeWithText("done $i").assertExists()
        rule.onNodeWithText("done 1").assertDoesNotExist()
        rule.onNodeWithText("other's").assertDoesNotExist()
        // At this point the last check_all link is the completed tasks' link, and the full list it
        // opens includes done 1.
        rule.onAllNodesWithText(rule.activity.getString(R.string.check_all)).onLast().performScrollTo().performClick()
        rule.waitShown(hasText("done 1"))
        // Back on the tab, the achievement wall's link (after the statistics') opens the achievement list.
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.waitShown(hasText(rule.activity.getString(R.string.empty_achievements_section_title)))
        rule.onAllNodesWithText(rule.activity.getString(R.string.check_all))[1].performScrollTo().performClick()
        rule.waitShown(hasText(rule.activity.getString(R.string.achievement_1_name)))
    }
}

/** The rules the overview's items rest on, on the program's Koin definitions. */
@RunWith(RobolectricTestRunner::class)
class OverviewRulesTest {
    private val koin get() = GlobalContext.get()

    @After
    fun tearDown() = stopKoin()

    /** The view model's state once [done] holds; its scope runs on the main looper, which this idles. */
    private fun ViewStateHolder.awaitState(done: (OverviewScreenState) -> Boolean): OverviewScreenState {
        // Collecting uiState in viewModelScope keeps the state flow active while the loop below
        // waits.
        uiState.launchIn(viewModelScope)
        val end = System.currentTimeMillis() + 10_000
        // Polls for up to ten seconds, running queued main-looper work between checks so that the
        // scope's coroutines can make progress.
        while (!done(uiState.value) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The assert uses the state's toString as its message, so a timeout shows the last state
        // reached.
        return uiState.value.also { assertTrue(it.toString(), done(it)) }
    }

    @Test
    fun countsAreTheCharactersCompletedTasksAndDistinctCheckInDaysAndTheListIsTheNewestFour() {
        // Replaces AccountStore with one that returns no end time and no config, so the state gets
        // no banner.
        loadKoinModules(module { single<AccountStore> { productWith(null, null) } })
        makeData()
        val dao = koin.get<TaskDao>()
        runBlocking {
            assertEquals(5, dao.getCompleteForeverTaskCountFlow("c1").first())
            // c1's check-ins fall on 1, 2 and 3 January. The 4 January log records a task creation
            // and the 5 January one is c2's, so the count is 3.
            assertEquals(3, dao.getTimesOfCompleteTaskForDayFlow("c1").first())
            assertEquals(1, dao.getTimesOfCompleteTaskForDayFlow("c2").first())
            // The limit of 4 keeps done 5 down to done 2, newest first by end time.
            assertEquals(listOf("done 5", "done 4", "done 3", "done 2"), dao.getCompleteTaskForeverListFlow("c1", 4).first().map { it.title })
        }
        // More completed tasks than the overview lists: the link to all of them shows.
        val state = koin.get<ViewStateHolder>().awaitState { it.overviewDataStatistics.completeTaskForForeverCount == 5 }
        // Five completed tasks against four listed, so the state asks for the link to all of them.
        assertEquals(true, state.showCheckMoreCompleteTaskButton)
    }

    @Test
    fun survivalStreakCountsDaysFromTheContinuousStartOrTheDaySurvivalModeWasTurnedOn() {
        val now = Clock.System.now()
        // With survival mode off the count is 0. With it on and enabled five days ago it is 5. A
        // continuous start two days ago makes it 2, which takes precedence over the enable time.
        assertEquals(0, AppSetting(enableSurvivalMode = false, survivalModeEnableTime = (now - 5.days).toEpochMilliseconds()).survivalDayCount)
        assertEquals(5, AppSetting(enableSurvivalMode = true, survivalModeEnableTime = (now - 5.days).toEpochMilliseconds()).survivalDayCount)
        assertEquals(2, AppSetting(enableSurvivalMode = true, survivalModeEnableTime = (now - 5.days).toEpochMilliseconds(), startTimeOfContinuousSurvival = (now - 2.days).toEpochMilliseconds()).survivalDayCount)
    }

    /**
     * An AccountStore whose cached token carries an empty list plus the given end time and
     * early-bird config.
     */
    private fun productWith(endTime: Long?, config: EarlyBirdConfig?) = object : AccountStore {
        override suspend fun getCachedToken() = GetProductResponse(ChinaGetProductResponse(emptyList(), endTime, config))
    }

    @Test
    fun anEarlyBirdBannerNeedsAnEndTimeTitleAndSubtitleAndStaysClosedForItsActivity() {
        val full = EarlyBirdConfig("vip", "Ends in %s", "Half price", "a1")
        val useCase = { store: AccountStore -> GetProductInfoUseCase(store, koin.get(), koin.get()) }
        runBlocking {
            // An end time of 0, no config or a missing subtitle each give no banner. Only end time
            // 1000 with the full config maps to the banner for a1.
            assertNull(useCase(productWith(0, full)).fetchProductInfo())
            assertNull(useCase(productWith(1000, null)).fetchProductInfo())
            assertNull(useCase(productWith(1000, full.copy(bannerSubTitle = null))).fetchProductInfo())
            assertEquals(EarlyBirdBanner(1000, "Ends in %s", "Half price", "a1"), useCase(productWith(1000, full)).fetchProductInfo())
        }
        // Closing the banner through the overview keeps it closed for this activity, not for another one.
        loadKoinModules(module { single<AccountStore> { productWith(1000, full) } })
        val viewModel = koin.get<ViewStateHolder>()
        viewModel.awaitState { it.earlyBirdBanner?.activityId == "a1" }
        // Closing the banner clears it from the state and stores a1 as the shown activity id.
        viewModel.onCloseEarlyBirdSectionClick()
        viewModel.awaitState { it.earlyBirdBanner == null }
        assertEquals("a1", runBlocking { koin.get<AppPreferences>().shownEarlyBirdActivityIdFlow.first() })
        // toBanner keeps a banner for activity a2 when a1 is the activity recorded as shown.
        assertEquals(EarlyBirdBanner(9, "t", "s", "a2"), useCase(productWith(9, full)).toBanner(EarlyBirdBanner(9, "t", "s", "a2"), "a1"))
    }
}

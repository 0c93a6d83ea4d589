/*
 * Exercises LevelUpRewardHandler.claimRewards for character a on the program's Koin graph. A first
 * claim adds gemstones and experience and records the day's bonus, and a second claim levels the
 * character up. The level-up is read from ChallengeEventBus through a listener started before any
 * claim, and the stat split is read from the character DataStore.
 */
package app.coroutines2

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.model.AddExpResult
import app.model.LevelUpEvent
import app.model.RewardLog
import app.model.RewardType
import app.model.TaskDefaults
import app.model.TaskDifficulty
import app.model.TaskLog
import app.model.TaskLogType
import app.model.TaskType
import app.prefs.AppPreferences
import app.prefs.ChallengeEventBus
import app.prefs.RewardLogCountRepository
import app.prefs.TaskLogRepository
import app.session.TaskCreator
import app.util.AppHelpers
import java.util.UUID
import kotlin.time.Clock
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import kotlinx.datetime.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import studio.melsaro.data.repository.local.AppDataBase
import studio.melsaro.data.repository.local.message.CharacterMessage

@RunWith(RobolectricTestRunner::class)
class LevelUpRewardTest {
    private val koin get() = GlobalContext.get()

    @After
    fun tearDown() {
        koin.get<AppDataBase>().close()
        stopKoin()
    }

    @Test
    fun rewardsAddGemstonesAndExperienceAndALevelUpSplitsStatsByTheCheckedInTaskTypes() = runBlocking {
        val store = koin.get<DataStore<CharacterMessage>>(named("CharacterMessageDataStore"))
        // Sets the current character to a by writing the raw key into the preferences DataStore.
        koin.get<AppPreferences>().dataStore.edit { it[stringPreferencesKey("characterIdKey")] = "a" }
        val bus = koin.get<ChallengeEventBus>()
        val levelUps = mutableListOf<Any>()
        // UNDISPATCHED runs the collector at once up to its first suspension, so events emitted by
        // the later claims are not missed.
        val listening = launch(start = CoroutineStart.UNDISPATCHED) { bus.createEventsReader.toList(levelUps) }
        val logs = koin.get<TaskLogRepository>()
        val handler = koin.get<LevelUpRewardHandler>()
        val date = LocalDate(2026, 3, 2)
        val checkIn = AppHelpers.createCheckInTask(UUID.randomUUID(), TaskDifficulty.Hard, date, "a")
        val allDone = RewardLog(UUID.randomUUID(), Clock.System.now(), 3, 0, RewardType.CheckInAllTaskForDay, date, null, "a")

        // The first claim passes the check-in and the all-done bonus together; the level stays 1,
        // unlike the (1, 2) result below.
        assertEquals(AddExpResult(1, 1), handler.claimRewards(listOf(checkIn, allDone)))
        // A new character has 24 gemstones.
        assertEquals(listOf(32L, 3L), listOf(store.data.first().gemstone, store.data.first().experience))
        // Only the day's bonus is logged, so the day's bonus is not given twice.
        assertEquals(true, koin.get<RewardLogCountRepository>().rewardLogCountFlow.first())

        // Three strength check-ins and one intelligence check-in share the six points of a level-up.
        val creator = koin.get<TaskCreator>()
        val strong = creator.createTask(TaskDefaults.DEFAULT.copy(id = UUID.randomUUID(), characterId = "a", taskType = TaskType.Strength, torriViaId = null, bossImage = null))
        val clever = creator.createTask(TaskDefaults.DEFAULT.copy(id = UUID.randomUUID(), characterId = "a", taskType = TaskType.Intelligence, torriViaId = null, bossImage = null))
        // Four check-in logs on separate days: three for the strength task and one for the
        // intelligence task, which is a 3:1 split.
        for ((task, day) in listOf(strong to 1, strong to 2, strong to 3, clever to 1)) {
            logs.insertTaskLog(TaskLog(UUID.randomUUID(), task, TaskLogType.CheckInForDate, completeTaskForDate = LocalDate(2026, 3, day), checkInCount = 1, characterId = "a"))
        }
        // A check-in worth 17 experience and no stone takes the character from level 1 to level 2.
        assertEquals(AddExpResult(1, 2), handler.claimRewards(listOf(checkIn.copy(exp = 17, stone = 0))))
        // Yields until the bus has delivered a LevelUpEvent, and gives up after ten seconds.
        withTimeout(10_000) { while (levelUps.none { it is LevelUpEvent }) yield() }
        val state = levelUps.filterIsInstance<LevelUpEvent>().single().state
        assertEquals(listOf(1, 2), listOf(state.fromLevel, state.toLevel))
        // Six points split 3:1 give 6 × 3/4 = 4.5 strength and 6 × 1/4 = 1.5 intelligence, with
        // nothing for agility, which has no check-ins.
        assertEquals(listOf(4.5f, 1.5f, 0f), listOf(state.strength, state.intelligence, state.agility))
        // The split is added to the character's stats.
        assertEquals(listOf(4.5f, 0f, 1.5f), store.data.first().let { listOf(it.strength, it.agility, it.intelligence) })
        // runBlocking waits for its children, so the listener must be cancelled for the test to
        // return.
        listening.cancel()
    }
}

package app.coroutines2

import android.content.Context
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.okio.OkioStorage
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.helper.DrawableResolver
import app.helper.LevelUpScreenStateLoader
import app.helper.LocaleProvider
import app.helper.ModelDrawableResolver
import app.helper.StringResourceResolver
import app.mapper.ImageModelMapper
import app.mapper.ItemToUiMapper
import app.mapper.LocalizedTextMapper
import app.mapper.OwnedBadgeExtraParser
import app.model.AddExpResult
import app.model.LevelUpEvent
import app.model.RewardLog
import app.model.RewardType
import app.model.TaskDefaults
import app.model.TaskDifficulty
import app.model.TaskLog
import app.model.TaskLogType
import app.model.TaskType
import app.prefs.AppDatabaseHolder
import app.prefs.AppPreferences
import app.prefs.BadgeDao
import app.prefs.ChallengeEventBus
import app.prefs.CharacterCustomizationRepository
import app.prefs.CharacterRepository
import app.prefs.LocalizedEntityDao
import app.prefs.RewardLogCountRepository
import app.prefs.TaskCompleteMessageProvider
import app.prefs.TaskDao
import app.prefs.TaskLogRepository
import app.session.TaskCreator
import app.usecase.AddExpUseCase
import app.usecase.AddGemstoneUseCase
import app.usecase.GetCharacterIdFlowUseCase
import app.util.AppHelpers
import java.util.UUID
import kotlin.time.Clock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import kotlinx.datetime.LocalDate
import okio.FileSystem
import okio.Path.Companion.toOkioPath
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import studio.melsaro.data.repository.local.AppDataBase
import studio.melsaro.data.repository.local.message.CharacterMessageOkioSerializer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LevelUpRewardTest {
    @get:Rule val tmp = TemporaryFolder()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val db = Room.inMemoryDatabaseBuilder(context, AppDataBase::class.java).build()
    private val job = SupervisorJob()

    @After
    fun close() = runBlocking {
        job.cancelAndJoin()
        db.close()
    }

    @Test
    fun rewardsAddGemstonesAndExperienceAndALevelUpSplitsStatsByTheCheckedInTaskTypes() = runBlocking {
        val scope = CoroutineScope(Dispatchers.IO + job)
        val store = DataStoreFactory.create(OkioStorage(FileSystem.SYSTEM, CharacterMessageOkioSerializer) {
            tmp.root.resolve("characterMessage.preferences_pb").toOkioPath()
        }, scope = scope)
        val prefs = AppPreferences(PreferenceDataStoreFactory.create(scope = scope) { tmp.root.resolve("appSetting.preferences_pb") })
        prefs.dataStore.edit { it[stringPreferencesKey("characterIdKey")] = "a" }
        val bus = ChallengeEventBus(this)
        val levelUps = mutableListOf<Any>()
        val listening = launch(start = CoroutineStart.UNDISPATCHED) { bus.createEventsReader.toList(levelUps) }
        val drawables = DrawableResolver(context)
        val characters = CharacterRepository(app.character.CharacterRepository(store), ItemToUiMapper(StringResourceResolver(context)),
            AppDatabaseHolder(db), ModelDrawableResolver(drawables), bus, CharacterCustomizationRepository(db, ImageModelMapper(drawables)))
        val tasks = TaskDao(db)
        val logs = TaskLogRepository(db)
        // As DefinitionFactory2 kinds 10, 20 and 21 build them.
        val handler = LevelUpRewardHandler(
            AddGemstoneUseCase(characters), AddExpUseCase(characters), RewardLogCountRepository(db),
            LevelUpScreenStateLoader(logs, tasks, characters, GetCharacterIdFlowUseCase(prefs)), bus,
            TaskCompleteMessageProvider(context, LocaleProvider(context), BadgeDao(OwnedBadgeExtraParser(), db, LocalizedTextMapper()), LocalizedEntityDao(db, LocalizedTextMapper())),
        )
        val date = LocalDate(2026, 3, 2)
        val checkIn = AppHelpers.createCheckInTask(UUID.randomUUID(), TaskDifficulty.Hard, date, "a")
        val allDone = RewardLog(UUID.randomUUID(), Clock.System.now(), 3, 0, RewardType.CheckInAllTaskForDay, date, null, "a")

        assertEquals(AddExpResult(1, 1), handler.claimRewards(listOf(checkIn, allDone)))
        // A new character has 24 gemstones.
        assertEquals(listOf(32L, 3L), listOf(store.data.first().gemstone, store.data.first().experience))
        // Only the day's bonus is logged, so the day's bonus is not given twice.
        assertEquals(true, RewardLogCountRepository(db).rewardLogCountFlow.first())

        // Three strength check-ins and one intelligence check-in share the six points of a level-up.
        val creator = TaskCreator(logs, tasks)
        val strong = creator.createTask(TaskDefaults.DEFAULT.copy(id = UUID.randomUUID(), characterId = "a", taskType = TaskType.Strength, torriViaId = null, bossImage = null))
        val clever = creator.createTask(TaskDefaults.DEFAULT.copy(id = UUID.randomUUID(), characterId = "a", taskType = TaskType.Intelligence, torriViaId = null, bossImage = null))
        for ((task, day) in listOf(strong to 1, strong to 2, strong to 3, clever to 1)) {
            logs.insertTaskLog(TaskLog(UUID.randomUUID(), task, TaskLogType.CheckInForDate, completeTaskForDate = LocalDate(2026, 3, day), checkInCount = 1, characterId = "a"))
        }
        assertEquals(AddExpResult(1, 2), handler.claimRewards(listOf(checkIn.copy(exp = 17, stone = 0))))
        withTimeout(10_000) { while (levelUps.none { it is LevelUpEvent }) yield() }
        val state = levelUps.filterIsInstance<LevelUpEvent>().single().state
        assertEquals(listOf(1, 2), listOf(state.fromLevel, state.toLevel))
        assertEquals(listOf(4.5f, 1.5f, 0f), listOf(state.strength, state.intelligence, state.agility))
        // The split is added to the character's stats.
        assertEquals(listOf(4.5f, 0f, 1.5f), store.data.first().let { listOf(it.strength, it.agility, it.intelligence) })
        listening.cancel()
    }
}

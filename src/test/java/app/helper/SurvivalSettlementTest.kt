package app.helper

import android.content.Context
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.okio.OkioStorage
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.achievement.AchievementLoader
import app.character.AchievementRepository
import app.mapper.ChallengeMapper
import app.mapper.ImageModelMapper
import app.mapper.ItemToUiMapper
import app.melsaro.util.AchievementTrigger
import app.melsaro.util.DateUtils
import app.melsaro.util.LocalizedStringProvider
import app.model.EveryDay
import app.model.TaskDefaults
import app.prefs.AppDatabaseHolder
import app.prefs.AppPreferences
import app.prefs.ChallengeEventBus
import app.prefs.CharacterCustomizationRepository
import app.prefs.CharacterRepository
import app.prefs.TaskDao
import app.prefs.TaskLogRepository
import app.session.TaskCreator
import app.usecase.GetCharacterIdFlowUseCase
import java.util.UUID
import kotlin.time.Clock
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.minus
import okio.FileSystem
import okio.Path.Companion.toOkioPath
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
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
class SurvivalSettlementTest {
    @get:Rule val tmp = TemporaryFolder()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val db = Room.inMemoryDatabaseBuilder(context, AppDataBase::class.java).build()
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.IO + job + CoroutineExceptionHandler { _, _ -> })
    private val store = DataStoreFactory.create(OkioStorage(FileSystem.SYSTEM, CharacterMessageOkioSerializer) {
        tmp.root.resolve("characterMessage.preferences_pb").toOkioPath()
    }, scope = scope)
    private val prefs = AppPreferences(PreferenceDataStoreFactory.create(scope = scope) { tmp.root.resolve("appSetting.preferences_pb") })
    private val bus = ChallengeEventBus(scope)
    private val ids = GetCharacterIdFlowUseCase(prefs)
    private val tasks = TaskDao(db)
    private val logs = TaskLogRepository(db)
    private val drawables = DrawableResolver(context)
    private val achievements = AchievementRepository(db, ChallengeMapper(drawables, StringResourceResolver(context)))

    // As its definition builds it (DefinitionFactory2 kind 5), in constructor order.
    private val settlement = SurvivalSettlementUseCase(
        prefs,
        tasks,
        CharacterRepository(app.character.CharacterRepository(store), ItemToUiMapper(StringResourceResolver(context)),
            AppDatabaseHolder(db), ModelDrawableResolver(drawables), bus, CharacterCustomizationRepository(db, ImageModelMapper(drawables))),
        logs,
        AchievementTrigger(AchievementLoader(achievements, LocalizedStringProvider(context)), bus, scope, achievements, logs, ids),
        ids,
    )
    private val now = Clock.System.now().toEpochMilliseconds()
    private val threeDaysAgo = now - 3.days.inWholeMilliseconds

    @Before
    fun character() {
        runBlocking { prefs.dataStore.edit { it[AppPreferences.characterId] = "a" } }
    }

    @After
    fun close() = runBlocking {
        job.cancelAndJoin()
        db.close()
    }

    private suspend fun dailyTask(): UUID = TaskCreator(logs, tasks).createTask(
        TaskDefaults.DEFAULT.copy(id = UUID.randomUUID(), title = "run", characterId = "a", frequency = EveryDay,
            createTime = Clock.System.now() - 10.days, torriViaId = null, bossImage = null),
    )

    private fun checkIn(task: UUID, daysAgo: Int) = db.openHelper.writableDatabase.execSQL(
        "INSERT INTO TaskLogEntity (id, taskId, logType, createTime, isVerified, checkInDate, checkInCount, isModified, characterId) VALUES (?, ?, 5, 0, 0, ?, 1, 0, 'a')",
        arrayOf(UUID.randomUUID().toString(), task.toString(), DateUtils.today().minus(daysAgo, DateTimeUnit.DAY).toString()),
    )

    private suspend fun health() = store.data.first().health

    @Test
    fun eachMissedDaySinceTheLastSettlementCostsOneHealthOnce() = runBlocking {
        val task = dailyTask()
        checkIn(task, 2)

        // The last settlement three days ago: that day, the day before yesterday and yesterday are
        // settled; only the first and the last were missed.
        settlement.settle(true, now, threeDaysAgo, false)
        assertEquals(28L, health())
        assertEquals(now, prefs.getLastSettlementTime())

        // A second run on the same day settles nothing.
        settlement.settle(true, now + 1, now, false)
        // Nor does a run with survival mode off or a forced (log only) run.
        settlement.settle(false, now, threeDaysAgo, false)
        settlement.settle(true, now, threeDaysAgo, true)
        assertEquals(28L, health())
    }

    @Test
    fun healthRunningOutIsADeathAndStartsTheSurvivalAgain() = runBlocking {
        dailyTask()
        store.updateData { it.copy(health = 2) }

        settlement.settle(true, now, threeDaysAgo, false)
        // Three missed days take the last two points; health stops at zero.
        assertEquals(0L, health())
        assertEquals(1, prefs.getNumberOfDeaths())
        assertTrue(prefs.getStartTimeOfContinuousSurvival() >= now)
        assertEquals(now, prefs.getLastSettlementTime())
    }
}

package app.session

import android.content.Context
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.okio.OkioStorage
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.achievement.AchievementLoader
import app.badge.usecase.AddNewBadgeForChallengeUseCase
import app.badge.usecase.BadgeDependencies
import app.badge.usecase.GetBadgeIfMatchConditionUseCase
import app.boss.BossDamageLogger
import app.challenge.TorriViaSource
import app.character.AchievementRepository
import app.coroutines2.LevelUpRewardHandler
import app.di.DeviceInfo
import app.helper.DrawableResolver
import app.helper.LevelUpScreenStateLoader
import app.helper.LocalDateProvider
import app.helper.LocaleProvider
import app.helper.ModelDrawableResolver
import app.helper.ServiceUrlProvider
import app.helper.StringResourceResolver
import app.mapper.ChallengeAssembler
import app.mapper.ChallengeMapper
import app.mapper.ImageModelMapper
import app.mapper.ItemToUiMapper
import app.mapper.LocalizedTextMapper
import app.mapper.OwnedBadgeExtraParser
import app.melsaro.util.AchievementTrigger
import app.melsaro.util.DateUtils
import app.melsaro.util.LocalizedStringProvider
import app.melsaro.util.TaskReminder
import app.model.ByDaySpan
import app.model.TaskDefaults
import app.model.TaskDifficulty
import app.model.TaskIdAndNotificationInfo
import app.model.TaskLogType
import app.model.TaskType
import app.network.HttpClientManager
import app.prefs.AppDatabaseHolder
import app.prefs.AppPreferences
import app.prefs.BadgeDao
import app.prefs.ChallengeEventBus
import app.prefs.CharacterCustomizationRepository
import app.prefs.CharacterRepository
import app.prefs.CharacterRepository2
import app.prefs.LocalAuthStore
import app.prefs.LocalDateRepository
import app.prefs.LocalizedEntityDao
import app.prefs.RewardLogCountRepository
import app.prefs.TaskCompleteMessageProvider
import app.prefs.TaskDao
import app.prefs.TaskLogRepository
import app.prefs.TorriViaDamageLogRepository
import app.prefs.TorriViaLoader
import app.prefs.TorriViaParticipationRepository
import app.character.UserMessageRepository
import app.torrivia.usecase.GetTorriViaIdByTaskIdUseCase
import app.torrivia.usecase.GetTorriViaTotalDamageUseCase
import app.torrivia.usecase.RecordTorriViaDamageUseCase
import app.torrivia.usecase.UpsertTorriViaLogUseCase
import app.usecase.AddExpUseCase
import app.usecase.AddGemstoneUseCase
import app.usecase.GetCharacterFlowUseCase
import app.usecase.GetCharacterIdFlowUseCase
import feedback.CoroutineScopeRef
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
import kotlinx.datetime.minus
import kotlinx.serialization.json.Json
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
import studio.melsaro.data.repository.local.message.UserMessageOkioSerializer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PerformCheckInTest {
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
    private val characters = CharacterRepository(app.character.CharacterRepository(store), ItemToUiMapper(StringResourceResolver(context)),
        AppDatabaseHolder(db), ModelDrawableResolver(drawables), bus, CharacterCustomizationRepository(db, ImageModelMapper(drawables)))
    private val texts = LocalizedEntityDao(db, LocalizedTextMapper())
    private val badges = BadgeDao(OwnedBadgeExtraParser(), db, LocalizedTextMapper())
    private val messages = TaskCompleteMessageProvider(context, LocaleProvider(context), badges, texts)
    private val achievements = AchievementRepository(db, ChallengeMapper(drawables, StringResourceResolver(context)))
    private val trigger = AchievementTrigger(AchievementLoader(achievements, LocalizedStringProvider(context)), bus, scope, achievements, logs, ids)
    private val reminder = object : TaskReminder {
        override fun cancelReminder(task: TaskIdAndNotificationInfo) {}
        override suspend fun cancelReminderById(id: UUID) {}
        override fun scheduleReminder(taskNotificationInfo: TaskIdAndNotificationInfo, source: String) {}
        override suspend fun scheduleReminderById(id: UUID, from: String) {}
    }
    private val participations = TorriViaParticipationRepository(db)
    private val damageLogs = TorriViaDamageLogRepository(db)
    private val totalDamage = GetTorriViaTotalDamageUseCase(damageLogs, ids)
    private val loader = TorriViaLoader(db, ChallengeAssembler(), CharacterRepository2(db, LocalizedTextMapper()), texts)
    private val client = HttpClientManager(Json { ignoreUnknownKeys = true }, LocalAuthStore(UserMessageRepository(
        DataStoreFactory.create(OkioStorage(FileSystem.SYSTEM, UserMessageOkioSerializer) { tmp.root.resolve("userMessage.preferences_pb").toOkioPath() }, scope = scope),
    )), bus, prefs, DeviceInfo)

    private val rewards = LevelUpRewardHandler(AddGemstoneUseCase(characters), AddExpUseCase(characters), RewardLogCountRepository(db),
        LevelUpScreenStateLoader(logs, tasks, characters, ids), bus, messages)
    private val checker = TaskCompletionChecker(tasks, CountCheckInTaskForDateByTaskIdUseCase(logs))

    // Each built with the arguments of its definition, in constructor order.
    private val checkIn = PerformCheckInUseCase(
        logs,
        rewards,
        checker,
        TaskCompleter(logs, tasks, RewardLogCountRepository(db), trigger, reminder),
        TaskProgressDependencies(tasks, logs, LocalDateProvider(LocalDateRepository()), ids),
        bus,
        RewardLogCountRepository(db),
        messages,
        trigger,
        RecordTorriViaDamageUseCase(
            GetTorriViaIdByTaskIdUseCase(participations), CountCheckInTaskForDateByTaskIdUseCase(logs), GetCharacterFlowUseCase(characters),
            UpsertTorriViaLogUseCase(damageLogs),
            GetBadgeIfMatchConditionUseCase(TorriViaSource(loader), totalDamage, BadgeDependencies(badges, ids),
                AddNewBadgeForChallengeUseCase(badges, loader, ids), bus, participations, badges, texts, LocaleProvider(context),
                ServiceUrlProvider(client), LocalizedStringProvider(context), ids),
            BossDamageLogger(totalDamage, participations), ids,
        ),
        ids,
    )
    private val feedback = mutableListOf<String>()
    private val taps = object : CoroutineScopeRef {
        override fun onTapFeedback() {}
        override fun onHoldFeedback() {}
        override fun onDismissFeedback() {}
        override fun onLongPressFeedback() {}
        override fun vibrateLight() {}
        override fun vibrateNormal() {}
        override fun vibrateMedium() {}
        override fun onCheckIn() { feedback += "done" }
        override fun onCancelTap() { feedback += "undone" }
        override fun onTaskCheckInOnce() { feedback += "once" }
        override fun onLevelUp() {}
    }

    @After
    fun close() = runBlocking {
        job.cancelAndJoin()
        db.close()
    }

    private fun sql(statement: String, vararg args: Any?) = db.openHelper.writableDatabase.execSQL(statement, args)

    private fun long(query: String, vararg args: Any?): Long = db.openHelper.readableDatabase.query(query, args).use { it.moveToFirst(); it.getLong(0) }

    private suspend fun newTask(checkIns: Int = 1, type: TaskType = TaskType.Strength) = TaskCreator(logs, tasks).createTask(
        TaskDefaults.DEFAULT.copy(id = UUID.randomUUID(), title = "run", characterId = "a", taskDifficulty = TaskDifficulty.Hard, taskType = type,
            checkInCountEveryDay = checkIns, createTime = Clock.System.now() - 2.days, taskClearCondition = ByDaySpan(-1), torriViaId = null, bossImage = null),
    )

    private suspend fun gemstones() = store.data.first().gemstone

    @Test
    fun checkingInRewardsTheDayAndTheAllDoneBonusOnceAndATapAgainUndoesIt() = runBlocking {
        prefs.dataStore.edit { it[stringPreferencesKey("characterIdKey")] = "a" }
        val id = newTask()
        val today = DateUtils.today()

        checkIn.performCheckIn(id, TaskType.Strength, TaskDifficulty.Hard, today, 1, taps)
        // A new character has 24 gemstones. A hard check-in gives 5 and 3 experience; finishing
        // every task of the day gives 3 more gemstones.
        assertEquals(32L, gemstones())
        assertEquals(3L, store.data.first().experience)
        assertEquals(1L, long("SELECT checkInCount FROM TaskLogEntity WHERE taskId = ? AND logType = 5", id.toString()))

        checkIn.performCheckIn(id, TaskType.Strength, TaskDifficulty.Hard, today, 1, taps)
        assertEquals(27L, gemstones())
        assertEquals(0L, long("SELECT checkInCount FROM TaskLogEntity WHERE taskId = ? AND logType = 5", id.toString()))

        // Checking in again pays the check-in, but the day's bonus only once.
        checkIn.performCheckIn(id, TaskType.Strength, TaskDifficulty.Hard, today, 1, taps)
        assertEquals(32L, gemstones())
        assertEquals(listOf("done", "undone", "done"), feedback)
    }

    @Test
    fun aTaskOfThreeCheckInsPaysOnlyOnTheThirdTap() = runBlocking {
        prefs.dataStore.edit { it[stringPreferencesKey("characterIdKey")] = "a" }
        val id = newTask(checkIns = 3)
        newTask()
        val yesterday = DateUtils.today().minusDays()
        repeat(2) { checkIn.performCheckIn(id, TaskType.Strength, TaskDifficulty.Hard, yesterday, 3, taps) }
        assertEquals(24L, gemstones())
        checkIn.performCheckIn(id, TaskType.Strength, TaskDifficulty.Hard, yesterday, 3, taps)
        // The day is not today, so no all-done bonus.
        assertEquals(29L, gemstones())
        assertEquals(listOf("once", "once", "done"), feedback)
        assertEquals(TaskLogType.CheckInForDate, logs.allTaskLogs.first().single { it.taskId == id && it.logType != TaskLogType.CreateTask }.logType)
    }

    @Test
    fun checkInsHurtTheJoinedBossAndItsFallGivesTheBadge() = runBlocking {
        prefs.dataStore.edit { it[stringPreferencesKey("characterIdKey")] = "a" }
        store.updateData { it.copy(strength = 30f) }
        val id = newTask()
        val participation = UUID.randomUUID()
        sql("INSERT INTO boss_challenge_entity VALUES (3, 40, '#fff', 10, 5, 2026, 12, 'boss', 'badge.png', 'bg', 7, 7, 7, 11, 12)")
        sql("INSERT INTO boss_challenge_participation_entity (id, challengeId, taskId, isJoined, isComplete, totalDamage, isModified, lastSyncTime, bossImageUrl, month, year) VALUES (?, 3, ?, 1, 0, 0, 0, NULL, 'boss', 12, 2026)", participation.toString(), id.toString())
        val today = DateUtils.today()

        // 10 + strength 30 / 3, the first check-in adding nothing.
        checkIn.performCheckIn(id, TaskType.Strength, TaskDifficulty.Hard, today, 1, taps)
        assertEquals(20L, long("SELECT totalDamage FROM boss_challenge_participation_entity WHERE id = ?", participation.toString()))
        assertEquals(0L, long("SELECT COUNT(*) FROM owned_boss_challenge_badge_entity"))
        // Undoing writes a zero-damage entry; checking in again brings the total to the boss's 40 health.
        checkIn.performCheckIn(id, TaskType.Strength, TaskDifficulty.Hard, today, 1, taps)
        assertEquals(20L, long("SELECT totalDamage FROM boss_challenge_participation_entity WHERE id = ?", participation.toString()))
        checkIn.performCheckIn(id, TaskType.Strength, TaskDifficulty.Hard, today, 1, taps)
        assertEquals(40L, long("SELECT totalDamage FROM boss_challenge_participation_entity WHERE id = ?", participation.toString()))
        assertEquals(1L, long("SELECT COUNT(*) FROM owned_boss_challenge_badge_entity WHERE challengeId = 3 AND characterId = 'a' AND imageUrl = 'badge.png'"))
    }

    @Test
    fun tasksPastTheirEndAreClearedAndPaidOnce() = runBlocking {
        prefs.dataStore.edit { it[stringPreferencesKey("characterIdKey")] = "a" }
        val ended = newTask()
        sql("UPDATE TaskEntity SET taskClearCondition = ? WHERE id = ?", app.character.encodeClearCondition(ByDaySpan(1)), ended.toString())
        val running = newTask()
        val clear = ClearTaskAndSendRewardUseCase(messages, bus, TaskCompleter(logs, tasks, RewardLogCountRepository(db), trigger, reminder), rewards, ids)
        // As DefinitionFactory2 builds the holder.
        val lambda = ClearTaskLambda(ClearTaskDependencies(checker, clear, tasks, LocalDateProvider(LocalDateRepository()), ids))
        val today = DateUtils.today()

        lambda(today, listOf(tasks.getTaskById(ended)!!, tasks.getTaskById(running)!!))
        // A hard task's clear gives 4 experience and 8 gemstones.
        assertEquals(listOf(32L, 4L), store.data.first().let { listOf(it.gemstone, it.experience) })
        assertEquals(listOf(app.model.TaskStatus.Complete, app.model.TaskStatus.Normal), listOf(ended, running).map { tasks.getTaskById(it)!!.status })
        lambda(today, listOf(tasks.getTaskById(ended)!!))
        assertEquals(32L, gemstones())
    }

    private fun kotlinx.datetime.LocalDate.minusDays() = minus(1, kotlinx.datetime.DateTimeUnit.DAY)
}

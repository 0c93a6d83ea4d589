package app.widget4

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.helper.LocalDateProvider
import app.helper.UserFlowSource
import app.melsaro.util.DateUtils
import app.model.DayOfWeek
import app.model.EveryWeek
import app.model.TaskDefaults
import app.model.TaskLog
import app.model.TaskLogType
import app.model.TaskStatus
import app.prefs.AppPreferences
import app.prefs.LocalDateRepository
import app.prefs.TaskDao
import app.prefs.TaskLogRepository
import app.session.TaskCreator
import app.usecase.GetCharacterIdFlowUseCase
import java.util.UUID
import kotlin.time.Clock
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.isoDayNumber
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import studio.melsaro.data.repository.local.AppDataBase

@RunWith(RobolectricTestRunner::class)
class TaskListWidgetStateTest {
    private val koin = GlobalContext.get()
    private val tasks = koin.get<TaskDao>()
    private val logs = koin.get<TaskLogRepository>()
    private val prefs = koin.get<AppPreferences>()
    private val given = TaskDefaults.DEFAULT.copy(characterId = "a", createTime = Clock.System.now() - 2.days, torriViaId = null, bossImage = null)

    @After
    fun tearDown() {
        koin.get<AppDataBase>().close()
        stopKoin()
    }

    private suspend fun create(title: String, change: (app.model.Task) -> app.model.Task = { it }) =
        TaskCreator(logs, tasks).createTask(change(given.copy(id = UUID.randomUUID(), title = title)))

    @Test
    fun theSmallListShowsTodaysUnfinishedNormalTasksDueToday() = runBlocking {
        prefs.dataStore.edit { it[stringPreferencesKey("characterIdKey")] = "a" }
        val today = DateUtils.today()
        val otherDay = DayOfWeek.entries.first { it.ordinal + 1 != today.dayOfWeek.isoDayNumber }
        create("first")
        val done = create("done")
        create("paused") { it.copy(status = TaskStatus.Paused) }
        create("not today") { it.copy(frequency = EveryWeek(setOf(otherDay))) }
        create("later")
        create("tomorrow's") { it.copy(createTime = Clock.System.now() + 2.days) }
        logs.insertTaskLog(TaskLog(UUID.randomUUID(), done, TaskLogType.CheckInForDate, completeTaskForDate = today, checkInCount = 1, characterId = "a"))
        // As KoinDefinitions (definition 15) builds it.
        val collector = TaskCheckInCollector(logs, tasks, prefs, koin.get(), LocalDateProvider(LocalDateRepository()), GetCharacterIdFlowUseCase(prefs), UserFlowSource(koin.get()))
        val state = collector().first()
        assertEquals(listOf("later", "first"), state.tasks.map { it.title })
        assertEquals(false, state.isVip)
    }
}

/*
 * Checks the widget state producers against the app's Koin graph and database. Each test stores
 * character "a" as the current character, creates tasks for it through TaskCreator, writes
 * check-in logs, and reads the first state emitted. The task lists come from TaskCheckInCollector
 * and TaskListWidgetDependencies. The single-task widget's state comes from
 * SingleAldaZaDependencies' refresher, applied to a flow that carries one date.
 */
package app.widget4

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.melsaro.util.DateUtils
import app.model.DayOfWeek
import app.model.EveryWeek
import app.model.TaskDefaults
import app.model.TaskLog
import app.model.TaskLogType
import app.model.TaskStatus
import app.model.WidgetType
import app.prefs.AppPreferences
import app.prefs.LocalDateRepository
import app.prefs.TaskDao
import app.prefs.TaskLogRepository
import app.prefs.WidgetBackgroundDao
import app.session.TaskCreator
import java.util.UUID
import kotlin.time.Clock
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.isoDayNumber
import kotlinx.datetime.plus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import studio.galvelio.melsaro.R
import studio.melsaro.data.model.AppWidgetBackground
import studio.melsaro.data.repository.local.AppDataBase

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class TaskListWidgetStateTest {
    /**
     * Resolved when the test instance is built, so a Koin context must already be running then.
     * The other fields take their instances from it, and each test's tearDown stops it.
     */
    private val koin = GlobalContext.get()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val tasks = koin.get<TaskDao>()
    private val logs = koin.get<TaskLogRepository>()
    private val prefs = koin.get<AppPreferences>()
    /**
     * Every created task copies this template: owned by character "a" and created two days ago, so
     * it is already in force today. The "tomorrow's" task below moves createTime two days ahead
     * and drops out of both lists.
     */
    private val given = TaskDefaults.DEFAULT.copy(characterId = "a", createTime = Clock.System.now() - 2.days, torriViaId = null, bossImage = null)

    @After
    fun tearDown() {
        // The database comes from Koin, so it is closed before Koin is stopped.
        koin.get<AppDataBase>().close()
        stopKoin()
    }

    /**
     * Gives each task a fresh UUID and the title, and lets change adjust the copy. It returns what
     * createTask returns, which the tests use as the task id in logs and widget bindings.
     */
    private suspend fun create(title: String, change: (app.model.Task) -> app.model.Task = { it }) =
        TaskCreator(logs, tasks).createTask(change(given.copy(id = UUID.randomUUID(), title = title)))

    @Test
    fun bothListsShowTodaysUnfinishedNormalTasksDueToday() = runBlocking {
        prefs.dataStore.edit { it[stringPreferencesKey("characterIdKey")] = "a" }
        val today = DateUtils.today()
        // The ordinal plus one is compared with the ISO day number (Monday 1 to Sunday 7). The
        // first entry whose number differs is taken as a weekday other than today.
        val otherDay = DayOfWeek.entries.first { it.ordinal + 1 != today.dayOfWeek.isoDayNumber }
        create("first")
        val done = create("done")
        create("paused") { it.copy(status = TaskStatus.Paused) }
        create("not today") { it.copy(frequency = EveryWeek(setOf(otherDay))) }
        create("later")
        create("tomorrow's") { it.copy(createTime = Clock.System.now() + 2.days) }
        // One check-in for today on "done". The expected list below leaves it out, and the next
        // day brings it back.
        logs.insertTaskLog(TaskLog(UUID.randomUUID(), done, TaskLogType.CheckInForDate, completeTaskForDate = today, checkInCount = 1, characterId = "a"))
        val collector = koin.get<TaskCheckInCollector>()
        val state = collector().first()
        // Of the six tasks, only "first" and "later" are normal, due today, already created and
        // not checked in. This list has them in the opposite order to the big list below.
        assertEquals(listOf("later", "first"), state.tasks.map { it.title })
        // No subscription is set up here, so the state reports a non-VIP.
        assertEquals(false, state.isVip)
        // The big list puts the lower sequence first.
        val dependencies = koin.get<TaskListWidgetDependencies>()
        val big = dependencies.taskListBigWidgetStateFlow().first()
        assertEquals(listOf("first", "later"), big.tasks.map { it.title })
        // At midnight both lists follow the new day: the task done today is due again.
        koin.get<LocalDateRepository>().dateFlow.value = today.plus(1, DateTimeUnit.DAY)
        assertTrue("done" in collector().first().tasks.map { it.title })
        assertTrue("done" in dependencies.taskListBigWidgetStateFlow().first().tasks.map { it.title })
    }

    @Test
    fun theSingleTaskWidgetShowsItsBoundTaskWithTodaysCheckInsOrThePreviewWhenNotConfigured() = runBlocking {
        prefs.dataStore.edit { it[stringPreferencesKey("characterIdKey")] = "a" }
        // Three check-ins a day are needed, and two are logged below.
        val id = create("read") { it.copy(checkInCountEveryDay = 3) }
        logs.insertTaskLog(TaskLog(UUID.randomUUID(), id, TaskLogType.CheckInForDate, completeTaskForDate = DateUtils.today(), checkInCount = 2, characterId = "a"))
        val widgets = koin.get<WidgetBackgroundDao>()
        // The widget row is written with raw SQL because the DAO calls that follow only update an
        // existing row; without it they change nothing.
        koin.get<AppDataBase>().openHelper.writableDatabase.execSQL("INSERT INTO AppWidgetEntity (widgetId, type) VALUES (?, ?)", arrayOf<Any>(7, WidgetType.SingleTask.id))
        // Binds widget 7 to the task's id.
        widgets.updateWidgetCharacter(7, id)
        widgets.updateBackground(7, AppWidgetBackground.Style3)
        val dependencies = koin.get<SingleAldaZaDependencies>()
        // The refresher is used as a transformLatest block: a flow carrying today's date yields
        // the widget's state for that date, and first takes it.
        val bound = flowOf(DateUtils.today()).transformLatest(dependencies.singleAldaZaRefresher(7)).first()
        // Two of three check-ins already count as checked. The count, the daily target and the
        // stored background style come through.
        assertEquals(listOf("read", true, 2, 3, AppWidgetBackground.Style3), listOf(bound.title, bound.checked, bound.currentClocksNumber, bound.dailyActionNum, bound.widgetBackground))
        // Widget 8 has no row, so the refresher falls back to the preview: the preview title
        // string, unchecked, and the moon image.
        val unbound = flowOf(DateUtils.today()).transformLatest(dependencies.singleAldaZaRefresher(8)).first()
        assertEquals(listOf(context.getString(R.string.single_task_widget_preview_title), false, R.drawable.moon), listOf(unbound.title, unbound.checked, unbound.image))
    }
}

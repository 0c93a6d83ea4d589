/*
 * Checks three derived views of tasks on the program's Koin graph. The task list view model's
 * bottom sheet reports how many days a task has run, and TaskOrderCalculator gives the same count
 * for completed and normal tasks. The completed-task list use case gives each task's end date and
 * its challenge's boss image, and the month overview lists three months of completion counts.
 * Tasks are made through TaskCreator under character "c1", and times are set at noon so they fall
 * on the intended local day.
 */
package app.helper

import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.account.TaskLogDependencies
import app.challenge.insertTorriViaAndTask
import app.composeui.ListItem
import app.composeui.TaskEvent
import app.composeui.TaskListViewModel
import app.composeui.TaskMenu
import app.flow2.getMonthItemListFlow
import app.model.ByDaySpan
import app.model.ByTotalDays
import app.model.LocalizedText
import app.model.PresetTask
import app.model.TaskType
import app.melsaro.util.DateUtils
import app.model.TaskDefaults
import app.model.TaskLog
import app.model.TaskLogType
import app.model.TaskStatus
import app.model.TorriVia
import app.prefs.AppPreferences
import app.prefs.TaskLogRepository
import app.session.TaskCreator
import java.util.UUID
import kotlin.time.Clock
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.minus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import studio.melsaro.data.repository.local.AppDataBase
import usecase.GetCompleteTaskForeverListFlowUseCase

/**
 * The days a task has run, the completed tasks' end dates and boss images, and the overview's month
 * rows, on the program's Koin definitions.
 */
@RunWith(RobolectricTestRunner::class)
class TaskDaysAndEndDatesTest {
    /**
     * Both getters read again on every access, so they follow the current Koin graph and the
     * current system zone.
     */
    private val koin get() = GlobalContext.get()
    private val zone get() = TimeZone.currentSystemDefault()

    @After
    fun tearDown() = stopKoin()

    /**
     * The same preset fills each of the three preset slots of the TorriVia below.
     */
    private val preset = PresetTask(1, LocalizedText.EMPTY, LocalizedText.EMPTY, "running", TaskType.Strength, 30)

    /**
     * Noon keeps an instant on the same local date after small offsets.
     */
    private fun noon(date: LocalDate) = date.atStartOfDayIn(zone) + 12.hours

    /**
     * The character id is stored before creating, and the task is built with the same id, so the
     * task belongs to the current character.
     */
    private fun createTask(title: String, build: (app.model.Task) -> app.model.Task): UUID = runBlocking {
        koin.get<AppPreferences>().editPreference("test") { it[AppPreferences.characterId] = "c1" }
        koin.get<TaskCreator>().createTask(build(TaskDefaults.DEFAULT.copy(id = UUID.randomUUID(), title = title, characterId = "c1")))
    }

    /**
     * Runs the main looper every 10 ms until the condition holds or 10 s pass, then asserts the
     * condition so a timeout fails the test.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    @Test
    fun aTasksSheetCountsTheDaysFromItsCreationDayAndACompletedTaskStopsAtItsClearDay() {
        // Created two days ago, it has run the creation day, yesterday and today.
        createTask("Run") { it.copy(createTime = Clock.System.now() - 2.days) }
        val viewModel = koin.get<TaskListViewModel>()
        val sheets = mutableListOf<TaskMenu>()
        // Sheet events are collected before the click so the emitted sheet is recorded.
        viewModel.events.onEach { if (it is TaskEvent.ShowBottomSheet) sheets += it.sheet }.launchIn(viewModel.viewModelScope)
        // Keeps uiState collected so its value keeps updating while the test reads it.
        viewModel.uiState.launchIn(viewModel.viewModelScope)
        // Waits until the last day group holds a task row to click.
        idleUntil { viewModel.uiState.value.taskDayItems.lastOrNull()?.data?.any { it is ListItem } == true }
        viewModel.onTaskItemClick(viewModel.uiState.value.taskDayItems.last().data.filterIsInstance<ListItem>().single())
        idleUntil { sheets.isNotEmpty() }
        assertEquals(3, sheets.single().lastDays)

        // A completed task counts up to the day of its ClearTask log, else of its own end.
        val today = DateUtils.today()
        val created = noon(today.minus(9, DateTimeUnit.DAY))
        // Created 9 days ago and ended 2 days ago: 9 − 2 + 1 = 8 days, counting both ends.
        val cleared = createTask("Read") { it.copy(createTime = created, status = TaskStatus.Complete, endTime = noon(today.minus(2, DateTimeUnit.DAY))) }
        val calculator = koin.get<TaskOrderCalculator>()
        runBlocking {
            assertEquals(8, calculator.getLastDays(cleared, TaskStatus.Complete, created))
            // A ClearTask log 5 days ago takes precedence over the end time: 9 − 5 + 1 = 5.
            koin.get<TaskLogRepository>().insertTaskLog(TaskLog(UUID.randomUUID(), cleared, TaskLogType.ClearTask, createTime = noon(today.minus(5, DateTimeUnit.DAY)), characterId = "c1"))
            assertEquals(5, calculator.getLastDays(cleared, TaskStatus.Complete, created))
            // A normal task counts through today: 9 + 1 = 10.
            assertEquals(10, calculator.getLastDays(cleared, TaskStatus.Normal, created))
        }
    }

    @Test
    fun completedTasksShowTheirEndDateAndTheBossImageOfTheirChallenge() {
        val span = createTask("Span") {
            // ByDaySpan(5) from 10 January gives 15 January, later than the stored end of 12
            // January.
            it.copy(createTime = noon(LocalDate(2026, 1, 10)), status = TaskStatus.Complete, endTime = noon(LocalDate(2026, 1, 12)), taskClearCondition = ByDaySpan(5))
        }
        val total = createTask("Total") {
            it.copy(status = TaskStatus.Complete, endTime = noon(LocalDate(2026, 2, 1)), taskClearCondition = ByTotalDays(3))
        }
        val plain = createTask("Plain") {
            it.copy(status = TaskStatus.Complete, endTime = noon(LocalDate(2026, 2, 5)), taskClearCondition = ByTotalDays(3))
        }
        runBlocking {
            // The ClearTask log dated 3 February sets the end date shown for this task instead of
            // its end time of 1 February.
            koin.get<TaskLogRepository>().insertTaskLog(TaskLog(UUID.randomUUID(), total, TaskLogType.ClearTask, createTime = noon(LocalDate(2026, 2, 3)), characterId = "c1"))
            val boss = TorriVia(7, 2026, 2, 100, "#fff", preset, preset, preset, 1, 1, "/boss/7.png", "/badge/7.png", "/bg/7.png", LocalizedText.EMPTY)
            // Links the boss to this task only, so only its row gets an image.
            koin.get<AppDataBase>().torriViaParticipationDao().insertTorriViaAndTask(boss, total)
        }
        val rows = runBlocking { koin.get<GetCompleteTaskForeverListFlowUseCase>()().first() }.associateBy { it.taskId }
        assertEquals("2026/01/15", rows.getValue(span).dateStr)
        assertEquals("2026/02/03", rows.getValue(total).dateStr)
        assertEquals("2026/02/05", rows.getValue(plain).dateStr)
        // The stored path is turned into a full address by the same provider the program uses.
        assertEquals(koin.get<ServiceUrlProvider>().buildServiceUrl("/boss/7.png"), rows.getValue(total).bossImage)
        // A task with no linked challenge has no boss image.
        assertEquals(null, rows.getValue(plain).bossImage)
    }

    @Test
    fun theOverviewShowsTheLastThreeMonthsWithTheTasksCompletedEachDay() {
        // A fixed today, so the three months are January to March 2026.
        val today = LocalDate(2026, 3, 15)
        val run = createTask("Run") { it }
        runBlocking {
            koin.get<TaskLogRepository>().insertTaskLog(
                TaskLog(UUID.randomUUID(), run, TaskLogType.CheckInForDate, completeTaskForDate = LocalDate(2026, 2, 10), checkInCount = 1, characterId = "c1")
            )
        }
        val useCase = koin.get<TaskLogDependencies>()
        val months = runBlocking { useCase.getMonthItemListFlow(today, false).first() }
        assertEquals(3, months.size)
        // ordinal + 1 turns each month's ordinal into its month number.
        assertEquals(listOf(1, 2, 3), months.map { it.data.first().localDate.month.ordinal + 1 })
        val february = months[1].data
        // 10 February counts the one check-in.
        assertEquals(1, february.single { it.localDate == LocalDate(2026, 2, 10) }.times)
        // Before the first read every day counts 0.
        assertTrue(runBlocking { useCase.getMonthItemListFlow(today, true).first() }.all { month -> month.data.all { it.times == 0 } })
    }
}

/*
 * Exercises the statistics feature three ways: through the screen opened from the main nav host,
 * through the state of StatisticsViewModel, and through TaskCalendarUseCase called directly. Each
 * test first seeds data with taskCheckedInOn, which makes c1 the current character and inserts a
 * task plus one check-in log per given date. Expected period titles are built from the same today
 * value by weekText and monthText, and the week bounds come from thisWeek, so they follow the
 * app's week-start setting. Tests then wait until a title appears, or poll the view model until it
 * appears, before checking rows, selections and counts.
 */
package app.ui.statistics

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.viewModelScope
import app.account.TaskCalendarUseCase
import app.character.DBUtil
import app.coroutines2.RewardLogInsert
import app.data.entity.RewardLogEntity
import app.helper.SettingEnumReader
import app.melsaro.util.DateUtils
import app.model.DayOfWeek
import app.model.RewardType
import app.model.StatisticsType
import app.model.TaskDefaults
import app.model.TaskLog
import app.model.TaskLogType
import app.prefs.AppPreferences
import app.prefs.TaskLogRepository
import app.session.TaskCreator
import java.util.UUID
import kotlin.time.Clock
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateRange
import kotlinx.datetime.TimeZone
import kotlinx.datetime.daysUntil
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import studio.galvelio.melsaro.ui.main.statistics.StatisticsScreenDestination
import studio.melsaro.data.repository.local.AppDataBase
import studio.galvelio.melsaro.showMainNavHost
import studio.galvelio.melsaro.ProgramTest
import studio.galvelio.melsaro.waitShown

@RunWith(RobolectricTestRunner::class)
class StatisticsTest : ProgramTest<ComponentActivity>(ComponentActivity::class.java) {
    /**
     * A getter, so each use asks GlobalContext for the Koin instance current at that moment rather
     * than keeping one from construction.
     */
    private val koin get() = GlobalContext.get()

    /**
     * Read once per test instance, so every expected title and index in a test is derived from the
     * same date.
     */
    private val today = DateUtils.today()

    /** A task [title] of character c1 (the user has no VIP), checked in on each of [days]. */
    private fun taskCheckedInOn(vararg days: LocalDate, title: String = "Read"): UUID = runBlocking {
        // Makes c1 current so the screens and the use case read its data; the task and logs below
        // carry the same id.
        koin.get<AppPreferences>().editPreference("test") { it[AppPreferences.characterId] = "c1" }
        // The returned id is the block's result at the end.
        val id = koin.get<TaskCreator>().createTask(TaskDefaults.DEFAULT.copy(characterId = "c1", title = title))
        // Each date gets its own log with one check-in; called with no dates, only the task is
        // created.
        days.forEach {
            koin.get<TaskLogRepository>().insertTaskLog(
                TaskLog(UUID.randomUUID(), id, TaskLogType.CheckInForDate, completeTaskForDate = it, checkInCount = 1, characterId = "c1"),
            )
        }
        id
    }

    /**
     * The cast assumes the setting reader yields a DayOfWeek; that day starts the week, so the
     * range matches what the screen uses.
     */
    private fun thisWeek(): LocalDateRange = runBlocking {
        DateUtils.weekDateRange(today, koin.get<SettingEnumReader>().readSettingEnum() as DayOfWeek, TimeZone.currentSystemDefault())
    }

    /**
     * A range whose start and end are the 4th and 10th of March gives "3/4 - 3/10", with month and
     * day not padded.
     */
    private fun weekText(range: LocalDateRange) =
        "${range.start.monthNumber}/${range.start.dayOfMonth} - ${range.endInclusive.monthNumber}/${range.endInclusive.dayOfMonth}"

    /**
     * The month is zero-padded: month 3 gives the year followed by "-03".
     */
    private fun monthText(date: LocalDate) = "%d-%02d".format(date.year, date.monthNumber)

    /**
     * First of the month plus one month minus one day is the month's last day; for February of a
     * non-leap year that is the 28th, so it returns 28.
     */
    private fun daysOfMonth(date: LocalDate) = LocalDate(date.year, date.monthNumber, 1).plus(1, DateTimeUnit.MONTH).minus(1, DateTimeUnit.DAY).dayOfMonth

    private fun waitForText(text: String) = rule.waitShown(hasText(text))

    @Test
    fun theScreenMovesBetweenWeeksAndMonthsAndShowsTheCheckInUnderAll() {
        // Two tasks checked in on the same day, so All shows one day although two tasks were done.
        taskCheckedInOn(today)
        taskCheckedInOn(today, title = "Run")
        val controller = rule.showMainNavHost()
        // Navigation has to run on the UI thread.
        rule.runOnUiThread { controller.navigate(StatisticsScreenDestination) }
        // The screen first shows the current year as its period title.
        waitForText(today.year.toString())

        val week = thisWeek()
        rule.onNodeWithText("Week").performClick()
        waitForText(weekText(week))
        // Without VIP the week shows sample data and says so.
        rule.onNodeWithText("Sample data. Become VIP to see your own statistics.").assertExists()
        // The right arrow steps one week ahead, so both ends of the expected range move by 7 days.
        rule.onNodeWithContentDescription("arrow right").performClick()
        waitForText(weekText(LocalDateRange(week.start.plus(7, DateTimeUnit.DAY), week.endInclusive.plus(7, DateTimeUnit.DAY))))

        rule.onNodeWithText("Month").performClick()
        waitForText(monthText(today))
        // The left arrow steps back one month.
        rule.onNodeWithContentDescription("arrow left").performClick()
        waitForText(monthText(today.minus(1, DateTimeUnit.MONTH)))

        // All shows the real check-ins, VIP or not: one day with a task done (two tasks done on it).
        rule.onNodeWithText("All").performClick()
        waitForText("1 day")
        rule.onNodeWithText("Read").assertExists()
        assertFalse(rule.onAllNodes(hasText("Sample data. Become VIP to see your own statistics.")).fetchSemanticsNodes().isNotEmpty())
    }

    @Test
    fun theArrowsStepAWeekAMonthAndAYear() {
        taskCheckedInOn()
        val viewModel = koin.get<StatisticsViewModel>()
        // Keeps a collector on state for the rest of the test so its value keeps following the
        // view model.
        viewModel.viewModelScope.launch { viewModel.state.collect {} }
        // Polls up to 1000 times, 10 ms apart, idling the main looper each time; it returns only
        // once the title matches and the list has rows, else fails with the last title seen.
        fun await(title: String): StatisticsScreenState {
            repeat(1000) {
                shadowOf(android.os.Looper.getMainLooper()).idle()
                val state = viewModel.state.value
                if (state.timeDescription == title && state.list.isNotEmpty()) return state
                Thread.sleep(10)
            }
            throw AssertionError("no page for $title: ${viewModel.state.value.timeDescription}")
        }
        viewModel.onVisibleChanged(true)
        await(today.year.toString())

        viewModel.onStatisticsTypeChanged(StatisticsType.ByWeek)
        val week = thisWeek()
        // A week page has a single row with one selection per day.
        assertEquals(7, await(weekText(week)).list.single().selections.size)
        viewModel.onPreviousClick()
        // Previous steps back 7 days from the current week.
        await(weekText(LocalDateRange(week.start.minus(7, DateTimeUnit.DAY), week.endInclusive.minus(7, DateTimeUnit.DAY))))

        // A month's range is rebuilt from its first day, so its length follows the month.
        viewModel.onStatisticsTypeChanged(StatisticsType.ByMonth)
        await(monthText(today))
        // Next then two previous clicks land on the month before today's.
        viewModel.onNextClick()
        val next = today.plus(1, DateTimeUnit.MONTH)
        // If the next month is February of a non-leap year, 28 selections are expected.
        assertEquals(daysOfMonth(next), await(monthText(next)).list.single().selections.size)
        repeat(2) { viewModel.onPreviousClick() }
        val previous = today.minus(1, DateTimeUnit.MONTH)
        assertEquals(daysOfMonth(previous), await(monthText(previous)).list.single().selections.size)

        viewModel.onStatisticsTypeChanged(StatisticsType.ByYear)
        await(today.year.toString())
        viewModel.onNextClick()
        // Days from January 1 of the next year to January 1 of the year after: 365, or 366 in a
        // leap year.
        assertEquals(LocalDate(today.year + 1, 1, 1).daysUntil(LocalDate(today.year + 2, 1, 1)), await((today.year + 1).toString()).list.single().selections.size)
    }

    @Test
    fun withoutVipWeekAndMonthShowSamplesWhileAllKeepsTheRealCheckInsAndPerfectDays() = runBlocking {
        taskCheckedInOn(today)
        val db = koin.get<AppDataBase>()
        // A reward log of CheckInAllTaskForDay for today and c1; All counts it below as the one
        // perfect day.
        DBUtil.performSuspending(db, false, true, RewardLogInsert(listOf(RewardLogEntity(UUID.randomUUID(), Clock.System.now(), today, RewardType.CheckInAllTaskForDay, null, null, true, "c1"))))
        val useCase = koin.get<TaskCalendarUseCase>()
        val week = thisWeek()
        // With a Monday week start and today a Wednesday, only index 2 is true.
        val realWeek = BooleanArray(7) { it == week.start.daysUntil(today) }.toList()

        val vipWeek = useCase(true, StatisticsType.ByWeek, week)
        assertEquals(realWeek, vipWeek.list.single().selections.toList())
        val freeWeek = useCase(false, StatisticsType.ByWeek, week)
        assertFalse(freeWeek.isVip)
        // The first task's sample is every day done, whatever was checked in.
        assertEquals(List(7) { true }, freeWeek.list.single().selections.toList())
        val month = DateUtils.monthDateRangeDefaultZone(today)
        assertEquals(List(daysOfMonth(today)) { true }, useCase(false, StatisticsType.ByMonth, month).list.single().selections.toList())

        val year = DateUtils.yearDateRange(today)
        val all = useCase(false, StatisticsType.All, year)
        // The only true selection sits at today's offset from January 1; February 1 would be index
        // 31.
        assertEquals(listOf(LocalDate(today.year, 1, 1).daysUntil(today)), all.list.single().selections.withIndex().filter { it.value }.map { it.index })
        assertEquals(listOf(1, 1), listOf(all.totalCompleteTaskCount, all.perfectDays))
        assertEquals(12, all.heatGraphByMonthList.size)
        // Month and day are both zero-based indexes here.
        assertEquals(1, all.heatGraphByMonthList[today.monthNumber - 1].data[today.dayOfMonth - 1].times)
        // Only All counts perfect days and builds the months.
        assertEquals(listOf(0, 0), listOf(freeWeek.perfectDays, freeWeek.heatGraphByMonthList.size))
    }
}

/*
 * Checks the task detail screen and its view model: the month calendar marks check-in days, month
 * navigation crosses years, and aborting a task completes it and leads on to sharing.
 * taskCheckedInOn seeds character c1, creates a task titled Read and inserts one check-in log per
 * given day. The first test then drives the real navigation host from ProgramTest, while the
 * second calls the view model directly and polls for each recalculated calendar.
 */
package app.taskdetail

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyChild
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute
import androidx.test.core.app.ApplicationProvider
import app.melsaro.util.DateUtils
import app.model.TaskDefaults
import app.model.TaskLog
import app.model.TaskLogType
import app.model.TaskStatus
import app.prefs.AppPreferences
import app.prefs.TaskDao
import app.prefs.TaskLogRepository
import app.session.TaskCreator
import java.util.UUID
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import studio.galvelio.melsaro.R
import studio.galvelio.melsaro.ui.main.share.ShareScreenDestination
import studio.galvelio.melsaro.ui.main.taskDetail.TaskDetailScreenDestination
import studio.galvelio.melsaro.showMainNavHost
import studio.galvelio.melsaro.ProgramTest
import studio.galvelio.melsaro.waitShown

@RunWith(RobolectricTestRunner::class)
class TaskDetailTest : ProgramTest<ComponentActivity>(ComponentActivity::class.java) {
    private val koin get() = GlobalContext.get()

    /**
     * Short month names indexed from 0, so month number n sits at n - 1; for example, December is
     * at 11.
     */
    private val monthTitles get() = ApplicationProvider.getApplicationContext<Context>().resources.getStringArray(R.array.month_short_title)

    /** A task of character c1 checked in on each of [days]. */
    private fun taskCheckedInOn(vararg days: LocalDate): UUID = runBlocking {
        // The preference is set first so that the created task belongs to the active character.
        koin.get<AppPreferences>().editPreference("test") { it[AppPreferences.characterId] = "c1" }
        val id = koin.get<TaskCreator>().createTask(TaskDefaults.DEFAULT.copy(characterId = "c1", title = "Read"))
        days.forEach {
            koin.get<TaskLogRepository>().insertTaskLog(
                TaskLog(UUID.randomUUID(), id, TaskLogType.CheckInForDate, completeTaskForDate = it, checkInCount = 1, characterId = "c1"),
            )
        }
        id
    }

    @Test
    fun theDetailShowsTheMonthsCheckInsAndGivesTheTaskUpAfterConfirming() {
        val today = DateUtils.todayIn(TimeZone.currentSystemDefault())
        val id = taskCheckedInOn(today)
        val controller = rule.showMainNavHost()
        // As the task tab and the completed tasks open it.
        rule.runOnUiThread { controller.navigate(TaskDetailScreenDestination(id.toString(), null)) }

        // Today's cell counts as checked when a selected node has a child showing today's day
        // number.
        val checkedToday = isSelected() and hasAnyChild(hasText(today.dayOfMonth.toString()))
        rule.waitShown(checkedToday)
        rule.onNodeWithText("Read").assertExists()

        val previous = today.minus(1, DateTimeUnit.MONTH)
        rule.onNodeWithContentDescription("Previous month").performClick()
        rule.waitShown(hasText("${monthTitles[previous.monthNumber - 1]} ${previous.year}"))
        // Waiting for the previous month's title first means the empty selection belongs to that
        // month and not to a calendar still being replaced.
        assertTrue(rule.onAllNodes(isSelected()).fetchSemanticsNodes().isEmpty())
        rule.onNodeWithContentDescription("Next month").performClick()
        rule.waitShown(checkedToday)

        rule.onNodeWithText("Abort task").performScrollTo().performClick()
        rule.onNodeWithText("Abort this task?").assertExists()
        // The dialog's confirm button has the same text as the button that opened it, so the match
        // is narrowed to nodes inside a dialog.
        rule.onNode(hasText("Abort task") and hasAnyAncestor(isDialog())).performClick()
        // Undo appears once the abort has gone through, so the stored task can be read right after
        // it.
        rule.waitShown(hasText("Undo"))
        val ended = runBlocking { koin.get<TaskDao>().getTaskById(id) }!!
        assertEquals(TaskStatus.Complete, ended.status)
        // It ends now, as a completed task does: the completed tasks show its day.
        assertNotNull(ended.endTime)

        // Share opens the share screen with this task's card.
        rule.onNodeWithContentDescription(ApplicationProvider.getApplicationContext<Context>().getString(R.string.share)).performClick()
        rule.waitForIdle()
        // The top route on the back stack must be the share destination carrying this task's id.
        assertEquals(ShareScreenDestination(1, id.toString()), controller.currentBackStackEntry!!.toRoute<ShareScreenDestination>())
    }

    @Test
    fun movingAMonthCrossesTheYearAndShowsThatMonthsDaysAndCheckIns() {
        val id = taskCheckedInOn(LocalDate(2026, 12, 31))
        val viewModel = koin.get<TaskDetailViewModel> { parametersOf(SavedStateHandle(mapOf("taskId" to id.toString(), "torriViaId" to null))) }
        // Polls up to 1000 times, idling the main looper and sleeping 10 ms each time, until both
        // the month and a calendar whose title is that month's short name are in place, so a
        // calendar left over from the previous month is never returned.
        fun calendarOf(month: LocalDate): MonthCalendar {
            repeat(1000) {
                shadowOf(android.os.Looper.getMainLooper()).idle()
                val calendar = viewModel.calendar.value
                if (viewModel.month.value == month && calendar != null && calendar.title == monthTitles[month.monthNumber - 1]) return calendar
                Thread.sleep(10)
            }
            throw AssertionError("no calendar for $month")
        }
        // Starting in January 2027 makes previousMonth cross back into December 2026.
        viewModel.month.value = LocalDate(2027, 1, 1)
        viewModel.previousMonth()
        val december = calendarOf(LocalDate(2026, 12, 1)).items.filterIsInstance<DayItem>()
        assertEquals(31, december.size)
        // December 2026 has 31 day cells, and only the 31st, the seeded check-in, is marked.
        assertEquals(listOf(31), december.filter { it.isCompleteTask }.map { it.day })

        viewModel.nextMonth()
        // Two steps forward from December reach February 2027, which has 28 day cells because 2027
        // is not a leap year.
        viewModel.nextMonth()
        val february = calendarOf(LocalDate(2027, 2, 1)).items
        assertEquals(28, february.filterIsInstance<DayItem>().size)
        assertTrue(february.filterIsInstance<DayItem>().none { it.isCompleteTask })
        // Headings, blanks and days fill whole weeks.
        assertEquals(0, february.size % 7)
    }
}

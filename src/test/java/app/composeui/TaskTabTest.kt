/*
 * Drives the task tab (MainRoute) over the program's own Koin graph. Tasks are created through
 * TaskCreator for character c1, the tab is shown with a fixed character and a view model, and each
 * test then reads both the screen and the stored data. The tests cover the day list with its
 * paused section and task sheet, a drag reorder saved as task sequences, and a check-in stored for
 * the day of the page being shown. Storage work runs off the test thread, so each check polls
 * through waitIdled instead of asserting once.
 */
package app.composeui

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.model.Back
import app.model.BodyPart
import app.model.Bottom
import app.model.EyePart
import app.model.GameCharacter
import app.model.HairPart
import app.model.Head
import app.model.Health
import app.model.ImageResource
import app.model.LeftHand
import app.model.Level2
import app.model.RightHandCard
import app.model.TaskDefaults
import app.model.TaskProgress
import app.model.TaskStatus
import app.model.TopCard
import app.prefs.AppPreferences
import app.prefs.TaskDao
import app.session.TaskCreator
import feedback.TouchFeedbackController
import feedback.feedbackLocal
import java.util.UUID
import kotlin.time.Clock
import kotlin.time.Duration.Companion.days
import kotlin.time.Instant
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.runBlocking
import org.junit.After
import app.melsaro.util.DateUtils
import app.prefs.TaskLogRepository
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import studio.melsaro.data.model.Gender
import studio.galvelio.melsaro.waitIdled

@RunWith(RobolectricTestRunner::class)
class TaskTabTest {
    @get:Rule
    val rule = createComposeRule()

    @After
    fun tearDown() = stopKoin()

    // The program's own Koin modules, as MelsaroApplication starts them.
    private val koin by lazy { GlobalContext.get() }

    /**
     * A fixed character passed straight to MainRoute; no assertion here reads any of its values.
     */
    private val character = GameCharacter(
        "c1", "Mira", Level2(1, 5L), 0L, Gender.Female, Health(50, 50), 0f, 0f, 0f,
        Head(null, null, null, 0f, 0f, 0f), LeftHand(null, null, null, 0f, 0f, 0f),
        RightHandCard(null, null, null, 0f, 0f, 0f), TopCard(null, ImageResource(null, null, null), null, 0f, 0f, 0f),
        Bottom(null, ImageResource(null, null, null), null, 0f, 0f, 0f), Back(null, null, null, 0f, 0f, 0f),
        HairPart(1, 0, 0), EyePart(1, 0, 0), BodyPart(0, 1, 0),
    )

    /**
     * Sets c1 as the current character first, then creates one task per title in the order given
     * and returns their ids in that same order. createTime defaults to now.
     */
    private fun createTasks(vararg titles: String, createTime: Instant = Clock.System.now()): List<UUID> = runBlocking {
        koin.get<AppPreferences>().editPreference("test") { it[AppPreferences.characterId] = "c1" }
        val base = TaskDefaults.DEFAULT.copy(characterId = "c1", createTime = createTime)
        titles.map { koin.get<TaskCreator>().createTask(base.copy(title = it)) }
    }

    /**
     * edited receives every id that the edit callback gets, and the first test compares it with
     * the tapped task.
     */
    private fun showTab(viewModel: TaskListViewModel, edited: MutableList<TaskId?> = mutableListOf()) = rule.setContent {
        CompositionLocalProvider(feedbackLocal provides TouchFeedbackController(false, false, koin.get(), koin.get())) {
            MainRoute({}, character, TaskProgress(0, 1), { edited += it }, { _, _ -> }, 0f, viewModel)
        }
    }

    /**
     * Returns once any node with the text exists, which gives waitIdled a condition to poll.
     */
    private fun waitForText(text: String) =
        rule.waitIdled { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun todaysTasksAreListedAndATaskOpensItsSheetAndEditor() {
        val (run, yoga) = createTasks("Run", "Yoga")
        // Pausing Yoga moves it under the nothing-to-check-in divider, while Run stays a task to
        // check in today.
        runBlocking { koin.get<TaskDao>().updateTaskStatus(yoga, TaskStatus.Paused) }
        val edited = mutableListOf<TaskId?>()
        showTab(koin.get(), edited)
        waitForText("Run")
        // The paused task stands after the divider of tasks with nothing to check in.
        rule.onNodeWithText("Nothing to check in today").assertExists()
        rule.onNodeWithText("Yoga").assertExists()

        // Tapping the row opens its sheet, which is recognised by its Edit task and Pause task
        // actions.
        rule.onNodeWithText("Run").performClick()
        waitForText("Edit task")
        rule.onNodeWithText("Pause task").assertExists()
        rule.onNodeWithText("Edit task").performClick()
        rule.waitIdled { edited.isNotEmpty() }
        assertEquals(listOf(run), edited)
        // The sheet hides itself before the editor opens.
        rule.waitIdled { rule.onAllNodesWithText("Pause task").fetchSemanticsNodes().isEmpty() }

        // The paused task's box checks nothing in: check-ins run one at a time, so once Run's is stored Yoga's would be too.
        val today = DateUtils.todayIn(TimeZone.currentSystemDefault())
        val hasLog = { id: UUID -> runBlocking { koin.get<TaskLogRepository>().hasLogOnDate(id, today) } }
        // The last unchecked box is Yoga's, below the divider, and the first is Run's. Yoga's box
        // is tapped first, so once Run's log is stored, Yoga's tap has already been handled.
        rule.onAllNodesWithContentDescription("unchecked").onLast().performClick()
        rule.onAllNodesWithContentDescription("unchecked").onFirst().performClick()
        rule.waitIdled { rule.onAllNodesWithText("Run").fetchSemanticsNodes().isNotEmpty() && hasLog(run) }
        assertFalse(hasLog(yoga))
    }

    @Test
    fun draggedRowsKeepTheirNewOrder() {
        // The ids come back in title order: A, B, C.
        val ids = createTasks("A", "B", "C")
        val viewModel = koin.get<TaskListViewModel>()
        showTab(viewModel)
        waitForText("C")
        // Reversing the last page's rows from [A, B, C] to [C, B, A] and ending the drag should
        // store the sequences A=3, B=2, C=1, which the wait below expects.
        viewModel.onDragStop(viewModel.uiState.value.taskDayItems.last().data.reversed().toImmutableList())
        val sequences = { runBlocking { ids.map { koin.get<TaskDao>().getTaskById(it)!!.sequence } } }
        // The rows are read through the screen, which waits for the view model's work.
        rule.waitIdled { rule.onAllNodesWithText("A").fetchSemanticsNodes().isNotEmpty() && sequences() == listOf(3L, 2L, 1L) }
        // The view model's own list for that page must then read C, B, A (the reversed ids) once
        // it reloads.
        rule.waitIdled {
            rule.onAllNodesWithText("A").fetchSemanticsNodes().isNotEmpty() &&
                viewModel.uiState.value.taskDayItems.last().data.map { (it as ListItem).taskId } == ids.reversed()
        }
    }

    @Test
    fun checkingATaskInStoresTheLogForThePagesDay() {
        // The task is created two days back, so it already exists on yesterday's page as well as
        // today's.
        val (run) = createTasks("Run", createTime = Clock.System.now() - 2.days)
        val viewModel = koin.get<TaskListViewModel>()
        showTab(viewModel)
        waitForText("Run")
        val today = DateUtils.todayIn(TimeZone.currentSystemDefault())
        val yesterday = today.minus(1, DateTimeUnit.DAY)
        val logs = koin.get<TaskLogRepository>()
        val hasLog = { day: kotlinx.datetime.LocalDate -> runBlocking { logs.hasLogOnDate(run, day) } }
        // Reading the screen lets the view model's work run on the main thread.
        val waitForLog = { day: kotlinx.datetime.LocalDate ->
            rule.waitIdled { rule.onAllNodesWithText("Run").fetchSemanticsNodes().isNotEmpty() && hasLog(day) }
        }
        // Waits for an unchecked box to exist before tapping the first one, so the tap never lands
        // on a list that is still loading.
        fun checkIn() {
            rule.waitIdled { rule.onAllNodesWithContentDescription("unchecked").fetchSemanticsNodes().isNotEmpty() }
            rule.onAllNodesWithContentDescription("unchecked").onFirst().performClick()
        }

        checkIn()
        waitForLog(today)
        // The check-in was stored for today only.
        assertFalse(hasLog(yesterday))
        // Waiting for the checked box lets the tab show today's check-in before the page is
        // switched.
        rule.waitIdled { rule.onAllNodesWithContentDescription("checked").fetchSemanticsNodes().isNotEmpty() }

        // Yesterday's page checks the task in for yesterday.
        rule.onNodeWithText(viewModel.uiState.value.taskDayItems[5].title).performClick()
        checkIn()
        waitForLog(yesterday)
        // Checking in for yesterday leaves today's log in place.
        assertTrue(hasLog(today))
    }
}

/*
 * Seeds three tasks for two characters and completes two of them, then renders
 * CompleteTaskListScreen with a view model from Koin. It checks that only the current character's
 * completed task is listed, with its counts, and that a tap hands that task's item to navigate.
 * Koin is started outside this class, and tearDown stops it after each test so the next test can
 * start it again.
 */
package app.completetask

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.model.TaskDefaults
import app.model.TaskStatus
import app.prefs.AppPreferences
import app.prefs.TaskDao
import app.session.TaskCreator
import kotlin.time.Clock
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import studio.galvelio.melsaro.waitIdled

@RunWith(RobolectricTestRunner::class)
class CompleteTaskListScreenTest {
    @get:Rule
    val rule = createComposeRule()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theCharactersCompletedTasksAreListedAndATapOpensOne() {
        val koin = GlobalContext.get()
        // done is the id of Read, because also returns the createTask result unchanged and that
        // expression ends the runBlocking block.
        val done = runBlocking {
            koin.get<AppPreferences>().editPreference("test") { it[AppPreferences.characterId] = "c1" }
            val creator = koin.get<TaskCreator>()
            val base = TaskDefaults.DEFAULT.copy(characterId = "c1", createTime = Clock.System.now())
            creator.createTask(base.copy(title = "Run"))
            // Swim is complete but belongs to c2, so this checks that the list filters by the
            // current character and not only by status.
            creator.createTask(base.copy(title = "Swim", characterId = "c2")).also {
                koin.get<TaskDao>().updateTaskStatus(it, TaskStatus.Complete)
            }
            creator.createTask(base.copy(title = "Read", icon = "book1")).also {
                koin.get<TaskDao>().updateTaskStatus(it, TaskStatus.Complete)
            }
        }
        val opened = mutableListOf<CompleteTaskItemUiModel>()
        // navigate collects each opened item, so opened.single() later proves that exactly one tap
        // reached it.
        rule.setContent { CompleteTaskListScreen(dismiss = {}, navigate = { opened += it }, viewModel = koin.get()) }

        // The list loads asynchronously, so waiting for Read keeps the assertions below from
        // running against an empty screen.
        rule.waitIdled { rule.onAllNodesWithText("Read").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Task history").assertExists()
        rule.onNodeWithText("Checked in 0 times, completed 1 times").assertExists()
        // Open tasks and other characters' tasks are not listed.
        rule.onNodeWithText("Run").assertDoesNotExist()
        rule.onNodeWithText("Swim").assertDoesNotExist()
        rule.onNodeWithText("Read").performClick()
        assertEquals(done, opened.single().taskId)
    }
}

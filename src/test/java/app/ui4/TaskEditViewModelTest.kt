/*
 * Tests saving through TaskEditViewModel, which editor builds from Koin with a SavedStateHandle
 * holding taskId: null opens a new task, an existing id opens that task for editing. count reads
 * how many tasks c1 has, so a save that adds a row raises it and an edit does not. waitFor idles
 * the main looper between checks so coroutines posted to it can run.
 */
package app.ui4

import android.os.Looper
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import app.model.TaskDefaults
import app.prefs.AppPreferences
import app.prefs.TaskDao
import app.session.TaskCreator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TaskEditViewModelTest {
    /**
     * Stops Koin after each test so the next starts a new context.
     */
    @After
    fun tearDown() = stopKoin()

    private val koin get() = GlobalContext.get()

    private fun editor(taskId: String?) = koin.get<TaskEditViewModel> { parametersOf(SavedStateHandle(mapOf("taskId" to taskId))) }

    /**
     * Up to 1000 checks, 10 ms apart, before failing.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not met")
    }

    private fun count() = runBlocking { koin.get<TaskDao>().getCountForCharacter("c1") }

    @Test
    fun aTaskIsCreatedForTheCurrentCharacterAndAnEditedTaskIsNotCreatedAgain() {
        // Without a current character nothing is saved.
        assertFalse(runBlocking { editor(null).generateSentenceAndSave() })

        // Once c1 is current, the same save succeeds and adds one row.
        runBlocking { koin.get<AppPreferences>().editPreference("test") { it[AppPreferences.characterId] = "c1" } }
        assertTrue(runBlocking { editor(null).generateSentenceAndSave() })
        assertEquals(1L, count())

        val run = runBlocking { koin.get<TaskCreator>().createTask(TaskDefaults.DEFAULT.copy(characterId = "c1", title = "Run")) }
        val edit = editor(run.toString())
        // uiState2 starts with its first collector.
        val collector = CoroutineScope(Dispatchers.Main).launch { edit.uiState2.collect {} }
        // Waits until the state holds the loaded task's name.
        waitFor { edit.uiState2.value.name == "Run" }
        assertTrue(edit.uiState2.value.editor.isEditMode)
        collector.cancel()
        assertTrue(runBlocking { edit.generateSentenceAndSave() })
        // Two rows, the first saved task and Run; saving the edited task added none.
        assertEquals(2L, count())
    }

    @Test
    fun anEmptyOrBlankTitleIsRefused() {
        runBlocking { koin.get<AppPreferences>().editPreference("test") { it[AppPreferences.characterId] = "c1" } }
        val editor = editor(null)
        // The save runs in the view model's scope, on the main thread.
        fun save(): Boolean {
            var saved: Boolean? = null
            // The coroutine runs only when waitFor idles the main looper, which is what sets
            // saved.
            CoroutineScope(Dispatchers.Main).launch { saved = editor.saveTask() }
            waitFor { saved != null }
            return saved!!
        }
        // A new editor's empty title is refused.
        assertFalse(save())
        editor.onTaskTitleChanged(TextFieldValue("  "))
        assertFalse(save())
        assertEquals(0L, count())

        editor.onTaskTitleChanged(TextFieldValue("Run"))
        assertTrue(save())
        assertEquals(1L, count())
    }
}

/*
 * Tests the widget configuration activity under Robolectric: a launch with no widget id finishes
 * at once, and a launch for widget 7 lets the user pick a task and a background that are then
 * stored for that widget. Before launching, the current character is set by writing characterIdKey
 * into the preferences DataStore, and tasks are created through TaskCreator with dependencies from
 * the global Koin context. Each UI step waits for a test tag through waitFor, and the stored
 * AppWidget row is read back from WidgetBackgroundDao's flow.
 */
package studio.melsaro.appWidget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasTestTag
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.model.AppWidget
import app.model.TaskDefaults
import app.model.WidgetType
import app.prefs.AppPreferences
import app.prefs.TaskDao
import app.prefs.TaskLogRepository
import app.prefs.WidgetBackgroundDao
import app.session.TaskCreator
import java.util.UUID
import kotlin.time.Clock
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import studio.melsaro.data.model.AppWidgetBackground
import studio.galvelio.melsaro.waitIdled
import studio.galvelio.melsaro.waitShown

@RunWith(RobolectricTestRunner::class)
class AppWidgetConfigureActivityTest {
    /**
     * The empty rule hosts no content of its own; it drives the Compose UI of whichever activity
     * the scenario launches.
     */
    @get:Rule
    val rule = createEmptyComposeRule()
    /**
     * This is read when the test instance is built, so a Koin context must already be running by
     * then; GlobalContext.get throws otherwise.
     */
    private val koin = GlobalContext.get()

    @After
    fun tearDown() {
        // Clears the global Koin context after each test, so no instance carries over into the
        // next one.
        stopKoin()
    }

    @Test
    fun anInvalidWidgetIdClosesTheConfiguration() {
        // The Intent has no EXTRA_APPWIDGET_ID, and only create() is run, so the activity has to
        // decide to finish during onCreate.
        val activity = Robolectric.buildActivity(AppWidgetConfigureActivity::class.java, Intent()).create().get()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theChosenTaskAndBackgroundAreStoredForTheWidget() = runBlocking {
        // The current character becomes "a" before any task exists, which makes the "run" task
        // created for "a" one of its tasks.
        koin.get<AppPreferences>().dataStore.edit { it[stringPreferencesKey("characterIdKey")] = "a" }
        val id = createTask("run", "a")
        // Launching for a result lets scenario.result be read once the activity finishes; use
        // closes the scenario at the end of the block.
        ActivityScenario.launchActivityForResult<AppWidgetConfigureActivity>(configureIntent()).use { scenario ->
            rule.onNodeWithTag("select_task").performClick()
            // Task rows are tagged "task_" plus the task's UUID, so the tag is only known once
            // createTask returns.
            waitFor("task_$id").performClick()
            waitFor("select_background").performClick()
            waitFor("background_3").performClick()
            // Waiting for select_task again shows that the background picker has closed and the
            // form is back.
            waitFor("select_task")
            rule.waitIdled { rule.onAllNodesWithText("run").fetchSemanticsNodes().isNotEmpty() }
            // The background choice reaches the DAO before save is pressed: the flow for widget 7
            // has to reach Style3 within 10 seconds, or withTimeout throws and the test fails.
            withTimeout(10_000) { WidgetBackgroundDao(koin.get()).observeAppWidget(7).first { it.background == AppWidgetBackground.Style3 } }
            rule.onNodeWithTag("save").performClick()
            // isFinishing is read on the activity's thread through onActivity and is polled until
            // it becomes true.
            rule.waitIdled { var finishing = false; scenario.onActivity { finishing = it.isFinishing }; finishing }
            assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
        }
        // After the scenario closes, the test waits until the row for widget 7 carries a task id.
        val stored = withTimeout(10_000) { WidgetBackgroundDao(koin.get()).observeAppWidget(7).first { it.taskId != null } }
        assertEquals(AppWidget(7, WidgetType.SingleTask, id, AppWidgetBackground.Style3), stored)
    }

    @Test
    fun theTaskListOffersOnlyTheCurrentCharactersTasks() = runBlocking {
        koin.get<AppPreferences>().dataStore.edit { it[stringPreferencesKey("characterIdKey")] = "a" }
        val own = createTask("run", "a")
        val other = createTask("swim", "b")
        ActivityScenario.launch<AppWidgetConfigureActivity>(configureIntent()).use {
            rule.onNodeWithTag("select_task").performClick()
            waitFor("task_$own")
            // The own task's row is already shown, so the list has loaded; an empty result for the
            // other tag means that task was left out, not that it is still loading.
            assertTrue(rule.onAllNodes(hasTestTag("task_$other")).fetchSemanticsNodes().isEmpty())
        }
    }

    private suspend fun createTask(title: String, characterId: String): UUID {
        // Each call copies the defaults with a fresh random id and the current time, and clears
        // torriViaId and bossImage; the UUID that TaskCreator returns is what the row tags are
        // built from.
        val task = TaskDefaults.DEFAULT.copy(id = UUID.randomUUID(), title = title, characterId = characterId, createTime = Clock.System.now(), torriViaId = null, bossImage = null)
        return TaskCreator(koin.get<TaskLogRepository>(), koin.get<TaskDao>()).createTask(task)
    }

    /**
     * Widget id 7 is the id that both tests' assertions read back.
     */
    private fun configureIntent() = Intent(ApplicationProvider.getApplicationContext<Context>(), AppWidgetConfigureActivity::class.java)
        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7)

    private fun waitFor(tag: String): SemanticsNodeInteraction {
        // Blocks until a node with the tag appears; onNodeWithTag then fails if more than one node
        // carries that tag.
        rule.waitShown(hasTestTag(tag))
        return rule.onNodeWithTag(tag)
    }
}

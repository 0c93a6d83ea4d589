package studio.melsaro.appWidget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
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
import studio.melsaro.data.repository.local.AppDataBase

@RunWith(RobolectricTestRunner::class)
class AppWidgetConfigureActivityTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private val koin = GlobalContext.get()

    @After
    fun tearDown() {
        koin.get<AppDataBase>().close()
        stopKoin()
    }

    @Test
    fun anInvalidWidgetIdClosesTheConfiguration() {
        val activity = Robolectric.buildActivity(AppWidgetConfigureActivity::class.java, Intent()).create().get()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theChosenTaskAndBackgroundAreStoredForTheWidget() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        koin.get<AppPreferences>().dataStore.edit { it[stringPreferencesKey("characterIdKey")] = "a" }
        val task = TaskDefaults.DEFAULT.copy(id = UUID.randomUUID(), title = "run", characterId = "a", createTime = Clock.System.now(), torriViaId = null, bossImage = null)
        val id = TaskCreator(koin.get<TaskLogRepository>(), koin.get<TaskDao>()).createTask(task)
        val intent = Intent(context, AppWidgetConfigureActivity::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7)
        ActivityScenario.launchActivityForResult<AppWidgetConfigureActivity>(intent).use { scenario ->
            rule.waitUntil(20_000) { rule.onAllNodes(androidx.compose.ui.test.hasTestTag("task_$id")).fetchSemanticsNodes().isNotEmpty() }
            rule.onNodeWithTag("task_$id").performClick()
            rule.onNodeWithTag("background_3").performClick()
            rule.onNodeWithTag("save").performClick()
            assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
        }
        val stored = withTimeout(5_000) { WidgetBackgroundDao(koin.get()).observeAppWidget(7).first { it.taskId != null } }
        assertEquals(AppWidget(7, WidgetType.SingleTask, id, AppWidgetBackground.Style3), stored)
    }
}

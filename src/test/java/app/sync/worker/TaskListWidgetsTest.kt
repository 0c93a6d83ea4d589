/*
 * Renders the program's Glance widgets in-process to RemoteViews and checks what they would show
 * and open, reading the views' recorded actions through reflection because the layouts can't be
 * inflated here. field() walks a class hierarchy for a private field; actions() flattens sized and
 * nested views into one ordered list; texts(), described() and opened() pick the set texts, the
 * content descriptions and the tap intents out of that list. The tests seed the active character,
 * tasks made through TaskCreator and VIP state held in the user store, then compose a widget,
 * optionally run a task tap the way Glance does, and compose again. The file-level suppression
 * lets the file reach Glance declarations that are otherwise not visible from here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync.worker

import android.app.PendingIntent
import android.content.Context
import android.widget.RemoteViews
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.appwidget.compose
import androidx.test.core.app.ApplicationProvider
import androidx.glance.GlanceId
import androidx.glance.appwidget.action.RunCallbackAction
import studio.melsaro.appWidget.action.SingleTaskClickAction
import studio.melsaro.appWidget.SingleTaskAppWidgetReceiver
import androidx.glance.appwidget.AppWidgetId
import app.model.Task
import app.model.WidgetType
import app.prefs.WidgetBackgroundDao
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import widgetaction.taskClickAction
import app.model.TaskDefaults
import app.character.CharacterRepository
import app.character.UserMessageRepository
import app.usecase.CreateCharacterUseCase
import kotlinx.coroutines.flow.first
import org.robolectric.Shadows.shadowOf
import studio.galvelio.melsaro.MainActivity
import app.prefs.AppPreferences
import app.prefs.TaskDao
import app.prefs.TaskLogRepository
import app.session.TaskCreator
import java.util.UUID
import kotlin.time.Clock
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import studio.galvelio.melsaro.R
import studio.melsaro.data.repository.local.AppDataBase

@RunWith(RobolectricTestRunner::class)
class TaskListWidgetsTest {
    /**
     * Resolved once per test instance, and JUnit builds a new instance for each test method, so
     * these values belong to that test's Koin context.
     */
    private val koin = GlobalContext.get()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val tasks = koin.get<TaskDao>()
    private val logs = koin.get<TaskLogRepository>()
    private val prefs = koin.get<AppPreferences>()

    @After
    fun tearDown() {
        koin.get<AppDataBase>().close()
        stopKoin()
    }

    /**
     * Returns the first field with that name found in the object's class or any superclass, made
     * accessible first; null means either that no such field exists or that its value is null, and
     * callers treat both the same.
     */
    private fun field(of: Any, name: String): Any? {
        var type: Class<*>? = of.javaClass
        while (type != null) {
            type.declaredFields.firstOrNull { it.name == name }?.let { it.isAccessible = true; return it.get(of) }
            type = type.superclass
        }
        return null
    }

    // A RemoteViews' actions, in order, nested views included (Glance's own layouts are not in the
    // test resources, so the views can't be inflated).
    private fun actions(remote: RemoteViews): List<Any> =
        (field(remote, "mSizedRemoteViews") as List<*>?).orEmpty().flatMap { actions(it as RemoteViews) } +
            (field(remote, "mActions") as List<*>?).orEmpty().flatMap { action ->
                listOf(action!!) + ((field(action, "mNestedViews") as RemoteViews?)?.let { actions(it) } ?: emptyList())
            }

    /**
     * Every setText action in view order with its value turned into a string, for example a
     * heading followed by its count.
     */
    private fun texts(views: RemoteViews): List<String> =
        actions(views).filter { field(it, "mMethodName") == "setText" }.map { field(it, "mValue").toString() }

    // The intents the views' taps start.
    private fun opened(views: RemoteViews) =
        actions(views).mapNotNull { field(it, "mPendingIntent") ?: field(it, "mResponse")?.let { r -> field(r, "mPendingIntent") } }
            .map { shadowOf(it as PendingIntent).savedIntent }

    // A stored user whose subscription never runs out.
    private suspend fun becomeVip() = koin.get<UserMessageRepository>().dataStore.updateData { it.copy(id = 7, expiredTime = -1L) }

    @Test
    fun withoutVipBothListWidgetsAreLockedAndOpenTheAppWhileAVipSeesTheTasks() = runBlocking {
        // Sets the active character so the widgets count the tasks of character a.
        prefs.dataStore.edit { it[stringPreferencesKey("characterIdKey")] = "a" }
        TaskCreator(logs, tasks).createTask(TaskDefaults.DEFAULT.copy(id = UUID.randomUUID(), title = "run", characterId = "a", createTime = Clock.System.now() - 2.days, torriViaId = null, bossImage = null))
        val size = DpSize(155.dp, 155.dp)
        // Both list widgets must show the same locked state: the two upgrade strings and exactly
        // one tap, which single() enforces, resolving to MainActivity.
        for (widget in listOf(SyncWorker, PlaceholderGlanceWidget)) {
            val views = widget.compose(context, size = size)
            assertEquals(listOf(context.getString(R.string.pro_features), context.getString(R.string.unlock_app_widget_feature_by_upgrade_vip)), texts(views))
            // opened() covers taps stored either as a plain pending intent or as a response
            // wrapping one, and Robolectric's shadow returns the intent saved in each.
            assertEquals(MainActivity::class.java.name, context.packageManager.resolveActivity(opened(views).single(), 0)!!.activityInfo.name)
        }

        becomeVip()
        // Once the user is VIP, the same size shows the pending heading and a count of 1 for the
        // task created above.
        assertEquals(listOf(context.getString(R.string.to_be_completed), "1"), texts(SyncWorker.compose(context, size = size)))
    }

    @Test
    fun theSmallListWidgetCountsTodaysTasksAndShowsTheHintOnceATapChecksThemIn() = runBlocking {
        becomeVip()
        prefs.dataStore.edit { it[stringPreferencesKey("characterIdKey")] = "a" }
        val task = TaskDefaults.DEFAULT.copy(id = UUID.randomUUID(), title = "run", characterId = "a", createTime = Clock.System.now() - 2.days, torriViaId = null, bossImage = null)
        val id = TaskCreator(logs, tasks).createTask(task)
        val size = DpSize(155.dp, 155.dp)
        val before = texts(SyncWorker.compose(context, size = size))
        // Only the first two texts are compared, since the rest of the list holds the task rows.
        assertEquals(listOf(context.getString(R.string.to_be_completed), "1"), before.take(2))

        // The tap on the task: the click action the widget's row carries, run as Glance runs it.
        val click = taskClickAction(id, task.taskDifficulty, false, task.checkInCountEveryDay, 0, task.taskType) as RunCallbackAction
        // The callback action the task row carries is run through SingleTaskClickAction with its
        // parameters and a bare GlanceId, since no real widget exists.
        SingleTaskClickAction().onAction(context, object : GlanceId {}, click.parameters)
        val after = texts(SyncWorker.compose(context, size = size))
        // After the check-in nothing is pending: the count drops to 0 and the two empty-state
        // lines take the task's place.
        assertEquals(listOf(context.getString(R.string.to_be_completed), "0",
            context.getString(R.string.empty_un_completed_task_description_line_1), context.getString(R.string.empty_un_completed_task_description_line_2)), after)
    }

    @Test
    fun theBigListShowsTheStoredCharacterWhoseTapOpensTheApp() = runBlocking {
        becomeVip()
        // resetData stores a fresh character; its level is then set to 3, and the task takes its
        // id from the preferences.
        koin.get<CreateCharacterUseCase>().resetData()
        koin.get<CharacterRepository>().updateData { it.copy(level = 3) }
        val task = TaskDefaults.DEFAULT.copy(id = UUID.randomUUID(), title = "run", characterId = prefs.characterIdFlow.first()!!, createTime = Clock.System.now() - 2.days, torriViaId = null, bossImage = null)
        TaskCreator(logs, tasks).createTask(task)
        val views = PlaceholderGlanceWidget.compose(context, size = DpSize(250.dp, 110.dp))
        assertEquals(listOf(context.getString(R.string.widget_level_title), "3", context.getString(R.string.widget_to_be_complete_title), "1"), texts(views))

        // The tap on the character: the activity its pending intent starts.
        val opened = opened(views)
        // The character's tap carries an explicit component, and resolving the intent lands on the
        // same activity.
        assertEquals(listOf(MainActivity::class.java.name), opened.map { it.component?.className })
        assertEquals(MainActivity::class.java.name, context.packageManager.resolveActivity(opened[0], 0)!!.activityInfo.name)
    }

    // The single-task widget of the program's receiver, as widget [id] shows it.
    private suspend fun singleTask(id: Int) =
        SingleTaskAppWidgetReceiver().glanceAppWidget.compose(context, id = AppWidgetId(id), size = DpSize(155.dp, 155.dp))

    private fun described(views: RemoteViews): List<String> =
        actions(views).filter { field(it, "mMethodName") == "setContentDescription" }.map { field(it, "mValue").toString() }

    // A tap on a widget's task, run as Glance runs it.
    private suspend fun tap(task: Task) {
        val click = taskClickAction(task.id, task.taskDifficulty, false, task.checkInCountEveryDay, 0, task.taskType) as RunCallbackAction
        SingleTaskClickAction().onAction(context, object : GlanceId {}, click.parameters)
    }

    @Test
    fun theSingleTaskWidgetIsCheckedOnlyOnceItsOwnTaskIsCheckedIn() = runBlocking {
        prefs.dataStore.edit { it[stringPreferencesKey("characterIdKey")] = "a" }
        // createTask returns a new id, so each task is copied with that id before it is tapped or
        // bound to the widget.
        val (read, run) = listOf("read", "run").map { TaskDefaults.DEFAULT.copy(id = UUID.randomUUID(), title = it, characterId = "a", createTime = Clock.System.now() - 2.days, torriViaId = null, bossImage = null) }
            .map { it.copy(id = TaskCreator(logs, tasks).createTask(it)) }
        // Registers widget 7 as a single-task widget; updateWidgetCharacter then binds it to the
        // read task.
        koin.get<AppDataBase>().openHelper.writableDatabase.execSQL("INSERT INTO AppWidgetEntity (widgetId, type) VALUES (?, ?)", arrayOf<Any>(7, WidgetType.SingleTask.id))
        koin.get<WidgetBackgroundDao>().updateWidgetCharacter(7, read.id)

        // Checking in the other task must leave this widget unchecked, which the missing "checked"
        // content description shows.
        tap(run)
        val views = singleTask(7)
        assertEquals("read", texts(views).first())
        assertFalse("checked" in described(views))
        // Its tap checks the task in.
        assertEquals(1, opened(views).size)
        tap(read)
        assertTrue("checked" in described(singleTask(7)))
    }

    @Test
    fun anUnconfiguredSingleTaskWidgetShowsThePreviewWhoseTapChecksNothingIn() = runBlocking {
        prefs.dataStore.edit { it[stringPreferencesKey("characterIdKey")] = "a" }
        // Widget 8 has no stored row, so the receiver's widget shows its preview and offers no tap
        // intent at all.
        val views = singleTask(8)
        assertEquals(context.getString(R.string.single_task_widget_preview_title), texts(views).first())
        assertEquals(emptyList<android.content.Intent>(), opened(views))
    }
}

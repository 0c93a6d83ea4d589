/*
 * Three Robolectric classes start MainActivity and check its reactions to app-wide events, to its
 * start and resume jobs, and to the survival settlement. MainEventsTest gets its onboarded
 * activity rule from ProgramTest. It sends each event through the ChallengeEventBus, then waits
 * for the screen to show the result before sending the next. MainStartJobsTest launches the
 * activity with ActivityScenario instead of a compose rule, so it polls the main looper with its
 * own waitFor. MainSettlementTest fills the preferences and a task before the activity starts,
 * then reads the character's health. Each class stops Koin after every test, because each test's
 * application start begins a new one.
 */
package studio.galvelio.melsaro

import android.app.AlarmManager
import android.content.Context
import android.os.Looper
import java.time.Duration
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.helper.getLastSettlementTime
import app.model.BackEvent
import app.model.CloseEvent
import app.model.ConfirmDialog
import app.model.LevelUpEvent
import app.model.LoginEvent
import app.model.MessageRes
import app.model.MelsaroSnackBarData
import app.model.NewVersion
import app.model.TaskDefaults
import app.model.WebView2
import app.prefs.AppPreferences
import app.prefs.ChallengeEventBus
import app.prefs.LocalDateRepository
import app.prefs.TaskDao
import app.reminder.AlarmPermissionState
import app.session.TaskCreator
import java.util.UUID
import kotlin.time.Clock
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.minus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowToast
import studio.melsaro.data.model.LeveUpScreenState

/** The app-wide events, sent on the program's event bus, reach their screens in the running MainActivity. */
@RunWith(RobolectricTestRunner::class)
class MainEventsTest : ProgramTest<MainActivity>(MainActivity::class.java) {
    // Events sent from the app's scope reach the screen through a post to the main looper (waitShown idles it).
    private fun shows(text: String) = rule.waitShown(hasText(text))

    /**
     * One test walks through every event in turn, because every check waits on a screen state left
     * by the step before it.
     */
    @Test
    fun eachEventOpensItsRouteOrShowsItsDialogOrToast() {
        // Nothing is sent until the today screen shows, so the first event finds the main screen
        // already composed.
        rule.waitShown(hasText(rule.activity.getString(R.string.today_complete_tasks)))
        // The bus is taken from the same global Koin the application started, which is where the
        // activity's handlers read their events.
        val bus = GlobalContext.get().get<ChallengeEventBus>()
        // Sent from the app's scope, as the bus sends its own events.
        val send = { event: Any -> GlobalContext.get().get<CoroutineScope>().launch { bus.createEvents.emit(event) }; Unit }

        // The level-up screen is expected to render "Lv. 4" from this state.
        bus.emitKey(LevelUpEvent(LeveUpScreenState(3, 4, 1.5f, 0f, 0.5f)))
        shows("Lv. 4")
        // Back closes the screen it opened.
        send(BackEvent)
        shows(rule.activity.getString(R.string.today_complete_tasks))
        // A close event, unlike back, leads to the screen that shows the character-death text.
        send(CloseEvent)
        shows(rule.activity.getString(R.string.character_death))
        // Each send is its own launch: the next waits until the screen shows what the last one did.
        send(BackEvent)
        shows(rule.activity.getString(R.string.today_complete_tasks))
        // The title shows as the screen's heading; the URL carries a query so that the whole
        // string is passed through the route.
        send(WebView2("Help", "https://example.com/a?b=c"))
        shows("Help")
        send(BackEvent)
        shows(rule.activity.getString(R.string.today_complete_tasks))

        // The confirm callback sets this flag, which shows the dialog's button ran the caller's
        // action and not just a dismissal.
        var confirmed = false
        send(ConfirmDialog("Rate us?", "It helps", R.string.confirm, { confirmed = true }, {}, true, true))
        shows("Rate us?")
        // The literal "Confirm" matches the English text of R.string.confirm, which the dialog was
        // given as its button label.
        rule.onNodeWithText("Confirm").performClick()
        rule.waitForIdle()
        assertTrue(confirmed)
        // After the click the dialog's title must be gone, so confirming also closes the dialog.
        assertTrue(rule.onAllNodes(hasText("Rate us?")).fetchSemanticsNodes().isEmpty())

        // The "Later" label closes the new-version dialog so that it does not cover the screens
        // checked next.
        send(NewVersion("Version 2", "What is new", { Unit } as action.Callback, R.string.update_now, "Later"))
        shows("Version 2")
        rule.onNodeWithText("Later").performClick()

        // The server's refusal of the session asks for the sign-in.
        bus.emitEvent(LoginEvent)
        // The sign-in screen's action text marks that the login route opened; the back that
        // follows returns to the main screen.
        shows(rule.activity.getString(R.string.action_login))
        send(BackEvent)

        // Only a string resource is sent here, and its resolved text must show on screen.
        bus.emitCount(R.string.request_too_many_times)
        shows(rule.activity.getString(R.string.request_too_many_times))
        bus.emitUpdate(MelsaroSnackBarData("Gold +5", "Task done"))
        // The snackbar renders its two texts on one node, joined by a newline.
        shows("Gold +5\nTask done")
        send(MessageRes(R.string.log_out_success))
        // The toast is posted through the main looper, so the check polls while idling it rather
        // than reading the toast once.
        rule.waitIdled { ShadowToast.getTextOfLatestToast() == rule.activity.getString(R.string.log_out_success) }
    }
}

/** What MainActivity's start and resume update, with the stores filled before it starts. */
@RunWith(RobolectricTestRunner::class)
class MainStartJobsTest {
    /**
     * Both values are read when the class is built, after Robolectric has started the application
     * and its Koin.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val koin = GlobalContext.get()

    // Left open: the started activity's view models may still be reading it as the test ends.
    @After
    fun tearDown() = stopKoin()

    /**
     * The wait returns silently after 10 s, leaving the assertion that follows to report a
     * timeout. Each round advances the looper's clock by 20 ms and sleeps 20 ms of real time, so
     * that background threads can post their work.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    @Test
    fun resumingTakesTheDateInTheCurrentZoneAndTheExactAlarmGrant() {
        // The grant is read as true here first; it is then turned off before launch, so the resume
        // has to read the grant again for the state to change.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val permission = koin.get<AlarmPermissionState>()
        assertEquals(true, permission.canScheduleExactAlarms.value)
        val dates = koin.get<LocalDateRepository>()
        // The stored date is moved three days back, so only the resume's own refresh can bring it
        // back to today.
        dates.dateFlow.value = dates.dateFlow.value.minus(3, DateTimeUnit.DAY)
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        ActivityScenario.launch(MainActivity::class.java).use {
            waitFor { dates.dateFlow.value == app.melsaro.util.DateUtils.today() }
            assertEquals(app.melsaro.util.DateUtils.today(), dates.dateFlow.value)
            assertEquals(false, permission.canScheduleExactAlarms.value)
        }
    }

    @Test
    fun theWidgetsUpdateAlarmIsSetOnTheNextEightHourStepThenHourly() {
        // The shadow records every alarm the started activity schedules, together with its trigger
        // time and repeat interval.
        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))
        // The time is taken before launch, so any alarm the start sets must trigger strictly after
        // it.
        val before = Clock.System.now().toEpochMilliseconds()
        ActivityScenario.launch(MainActivity::class.java).use {
            // An interval of 3,600,000 ms is one hour, which marks the widget alarm among the
            // others.
            waitFor { alarms.scheduledAlarms.any { it.intervalMs == 3_600_000L } }
            val alarm = alarms.scheduledAlarms.single { it.intervalMs == 3_600_000L }
            // The first trigger must fall within the next 8 hours, that is, at most 28,800,000 ms
            // after the launch.
            assertTrue(alarm.triggerAtMs > before && alarm.triggerAtMs <= before + 8.hours.inWholeMilliseconds)
        }
    }

    @Test
    fun aCheckInInTheAppRefreshesTheWidgets() = runBlocking<Unit> {
        // The refresher is the program's, over a context that counts the widget updates reading it.
        val refreshes = java.util.concurrent.atomic.AtomicInteger()
        // The wrapper counts each call to either method, so any work that reads this context
        // raises the count.
        val watched = object : android.content.ContextWrapper(context) {
            override fun getApplicationContext(): Context { refreshes.incrementAndGet(); return this }
            override fun getSystemService(name: String): Any? { refreshes.incrementAndGet(); return super.getSystemService(name) }
        }
        // The check-in's refresher is defined in the running Koin, built over the watched context.
        org.koin.core.context.loadKoinModules(org.koin.dsl.module { single { app.widget4.WidgetDataRefresher(watched) } })
        // The character id "a" matches the task's characterId, so the check-in applies to the
        // current character.
        koin.get<AppPreferences>().dataStore.edit { it[AppPreferences.characterId] = "a" }
        val id = UUID.randomUUID()
        TaskCreator(koin.get(), koin.get<TaskDao>()).createTask(
            TaskDefaults.DEFAULT.copy(id = id, title = "run", characterId = "a", createTime = Clock.System.now() - 2.days, torriViaId = null, bossImage = null),
        )
        ActivityScenario.launch(MainActivity::class.java).use {
            // The start's own updates settle first.
            var seen = -1
            // The start triggers widget updates of its own, so rounds of about 1 s are repeated
            // until the count stops changing between rounds.
            while (seen != refreshes.get()) {
                seen = refreshes.get()
                repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20) }
            }
            // Both feedback flags are off, as in the other tests that turn touch feedback off.
            val feedback = feedback.TouchFeedbackController(false, false, koin.get(), koin.get())
            koin.get<app.session.PerformCheckInUseCase>().performCheckIn(id, app.model.TaskType.Strength, app.model.TaskDifficulty.Easy, app.melsaro.util.DateUtils.today(), 1, feedback)
            // Any call above the settled count can only come from the check-in.
            waitFor { refreshes.get() > seen }
            assertTrue(refreshes.get() > seen)
        }
    }
}

/** The survival settlement the main screen runs once at start, with the stores filled before MainActivity starts. */
@RunWith(RobolectricTestRunner::class)
class MainSettlementTest {
    /**
     * Koin is read when the class is built, before the rule chain fills the stores.
     */
    private val koin = GlobalContext.get()
    private val prefs = koin.get<AppPreferences>()
    private val threeDaysAgo = (Clock.System.now() - 3.days).toEpochMilliseconds()
    private val rule = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val chain = storesFilledBefore(rule) {
        prefs.dataStore.edit {
            it[AppPreferences.characterId] = "a"
            it[AppPreferences.enableSurvivalMode] = true
            it[AppPreferences.lastSettlementTime] = threeDaysAgo
        }
        // The task was created ten days ago, so it already existed on every missed day.
        TaskCreator(koin.get(), koin.get<TaskDao>()).createTask(
            TaskDefaults.DEFAULT.copy(id = UUID.randomUUID(), title = "run", characterId = "a", createTime = Clock.System.now() - 10.days, torriViaId = null, bossImage = null),
        )
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theDaysMissedSinceTheLastSettlementCostHealthAtStart() {
        // The settlement writes a new last-settlement time, so a change in it marks that the
        // start's settlement has finished.
        rule.waitIdled { runBlocking { prefs.getLastSettlementTime() } != threeDaysAgo }
        // That day, the day before yesterday and yesterday were missed.
        assertEquals(27L, runBlocking { koin.get<app.character.CharacterRepository>().data.first().health })
    }
}

/*
 * Runs MainActivity and the main nav host under Robolectric with the program's Koin graph and
 * checks what the start does: the first screen, the splash exit, the jobs launched on
 * MainViewModel, and how stored settings shape theme and feedback. Tests that need data write it
 * through AppPreferences and TaskCreator before the activity launches. They then poll the database
 * or the shadows of platform services (alarm manager, UI mode manager, vibrator) for the effect.
 * MainRoutesTest opens each registered route on the nav controller and returns home. Two smaller
 * tests cover the privacy screen's disagree button and the nested task edit graph.
 */
package studio.galvelio.melsaro

import android.app.UiModeManager
import android.content.Context
import android.os.Looper
import android.os.Vibrator
import android.view.View
import android.window.SplashScreen
import android.window.SplashScreenView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.TextLayoutResult
import app.model.SkinMode
import org.junit.Assert.assertFalse
import org.robolectric.Robolectric
import org.robolectric.util.ReflectionHelpers
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.test.core.app.ApplicationProvider
import app.ui6.AppVisibility
import audiovolume.navigateToAudioVolume
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import android.app.AlarmManager
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import app.model.TaskDefaults
import app.model.ByDaySpan
import app.model.TaskStatus
import app.navigation.MainViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.job
import kotlin.time.Duration.Companion.days
import app.prefs.AppPreferences
import app.prefs.TaskDao
import app.session.TaskCreator
import java.util.UUID
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalTime
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import studio.melsaro.data.repository.local.AppDataBase
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import studio.galvelio.melsaro.ui.HomeScreenRoute
import studio.galvelio.melsaro.ui.main.completeTask.CompleteTaskListScreenDestination
import studio.galvelio.melsaro.ui.main.boss.badge.BadgeListDestination
import studio.galvelio.melsaro.ui.main.boss.rankingBoard.ChallengeRankingScreenDestination
import studio.galvelio.melsaro.ui.main.death.DeathScreenDestination
import studio.galvelio.melsaro.ui.main.levelup.LevelUpScreenRoute
import studio.galvelio.melsaro.ui.privacy.PrivacyScreenDestination
import studio.galvelio.melsaro.ui.setting.belriRel.BelriRelDestination
import studio.galvelio.melsaro.ui.setting.skinmode.SkinModeDestination
import studio.galvelio.melsaro.ui.webview.WebViewScreenRoute

/**
 * Starts through ProgramTest with MainActivity itself, so the test sees the screen the activity
 * shows on its own.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest : ProgramTest<MainActivity>(MainActivity::class.java) {
    @Test
    fun theProgramStartsOnTheHomeRouteShowingTheTaskTab() {
        // The task tab's progress title appears once home has composed, and this wait gates the
        // tag and visibility checks.
        val progressTitle = rule.activity.getString(R.string.today_complete_tasks)
        rule.waitShown(androidx.compose.ui.test.hasText(progressTitle))
        rule.onNodeWithTag("home").assertExists()
        // AppVisibility must read true once the activity is shown.
        assertTrue(AppVisibility.isVisible.value)
    }
}

/** What MainActivity starts on its view model, with the stores filled before it starts. */
@RunWith(RobolectricTestRunner::class)
class MainActivityJobsTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Each test writes its stored data through this context before any activity is built, so the
     * activity reads the same stores.
     */
    private val koin = GlobalContext.get()

    // Left open: the started activity's view models may still be reading it as the test ends.
    @After
    fun tearDown() = stopKoin()

    /** Robolectric's own splash screen drops the exit listener, so the activity is handed one that keeps it. */
    @Test
    fun theSplashLeavesAtOnceOrSlidesOutAsTheStoredSettingSaysAndTheContentGoesEdgeToEdge() {
        // Runs the whole start twice, once per stored value of enableSplashAnimation, with a fresh
        // activity each turn.
        for (animated in listOf(false, true)) {
            // The setting is written before the activity is built, so its start reads the new
            // value.
            runBlocking { koin.get<AppPreferences>().dataStore.edit { it[AppPreferences.enableSplashAnimation] = animated } }
            var exit: SplashScreen.OnExitAnimationListener? = null
            val activity = Robolectric.buildActivity(MainActivity::class.java)
            // Puts the replacement splash screen into the shadow's field before setup, so the
            // listener the activity registers there is captured in exit.
            ReflectionHelpers.setField(shadowOf(activity.get()), "splashScreen", object : SplashScreen {
                override fun setOnExitAnimationListener(listener: SplashScreen.OnExitAnimationListener) { exit = listener }
                override fun clearOnExitAnimationListener() {}
                override fun setSplashScreenTheme(themeId: Int) {}
            })
            activity.setup()
            // A navigation bar without enforced contrast is the check that the content goes edge
            // to edge.
            assertFalse(activity.get().window.isNavigationBarContrastEnforced)
            // With left at 0, right = 1080 makes the view 1080 pixels wide, the distance an
            // animated exit slides it.
            val splash = SplashScreenView(activity.get()).apply { right = 1080 }
            exit!!.onSplashScreenExit(splash)
            // Without animation the view is gone at once. With animation it stays visible until
            // the slide ends.
            assertEquals(if (animated) View.VISIBLE else View.GONE, splash.visibility)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            // After one second of looper time, the animated view has moved left by its full width
            // (-1080), and in both cases it ends gone.
            assertEquals(if (animated) -1080f else 0f, splash.translationX)
            assertEquals(View.GONE, splash.visibility)
            // The activity is torn down before the next turn builds another one.
            activity.pause().stop().destroy()
        }
    }

    @Test
    fun theCurrentCharactersTasksWithAReminderGetTheirAlarmAtStart() {
        runBlocking {
            // Character "a" is current. Of the three tasks, only "run" both belongs to it and has
            // a reminder, so exactly one alarm is expected: "read" has no reminder, and "swim"
            // belongs to "b".
            koin.get<AppPreferences>().dataStore.edit { it[AppPreferences.characterId] = "a" }
            val creator = TaskCreator(koin.get(), koin.get<TaskDao>())
            creator.createTask(TaskDefaults.DEFAULT.copy(id = UUID.randomUUID(), title = "run", characterId = "a", notificationTime = LocalTime(8, 30), torriViaId = null, bossImage = null))
            creator.createTask(TaskDefaults.DEFAULT.copy(id = UUID.randomUUID(), title = "read", characterId = "a", notificationTime = null, torriViaId = null, bossImage = null))
            creator.createTask(TaskDefaults.DEFAULT.copy(id = UUID.randomUUID(), title = "swim", characterId = "b", notificationTime = LocalTime(9, 0), torriViaId = null, bossImage = null))
        }
        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))
        // Lets the shadow report that exact alarms can be scheduled before the activity starts.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        ActivityScenario.launch(MainActivity::class.java).use {
            // Waits for the first one-shot alarm, then sleeps 200 ms so that any further ones
            // would also be counted.
            idleUntil { alarms.scheduledAlarms.any { it.intervalMs == 0L } }
            Thread.sleep(200)
            // The reminders' alarms, not the widgets' hourly one.
            assertEquals(1, alarms.scheduledAlarms.count { it.intervalMs == 0L })
        }
    }

    @Test
    fun theClearTaskJobClearsAndRewardsTasksWhoseDaySpanHasPassed() {
        // ids keeps the three task ids in creation order for the final checks.
        val ids = runBlocking {
            koin.get<AppPreferences>().dataStore.edit { it[AppPreferences.characterId] = "a" }
            val creator = TaskCreator(koin.get(), koin.get<TaskDao>())
            // Every task was created three days ago. So a one-day span has passed, a five-day span
            // has not, and the -1 span is left alone, as the last assertions require.
            val base = TaskDefaults.DEFAULT.copy(characterId = "a", createTime = kotlin.time.Clock.System.now() - 3.days, torriViaId = null, bossImage = null)
            listOf(ByDaySpan(1), ByDaySpan(5), ByDaySpan(-1)).map { creator.createTask(base.copy(id = UUID.randomUUID(), taskClearCondition = it)) }
        }
        // The job as MainActivity launches it, without the task tab (which ends such tasks too, unrewarded).
        val job = koin.get<MainViewModel>().viewModelScope.launch(Dispatchers.IO) { koin.get<MainViewModel>().cleanUpRecords() }
        // Reads the task ids of log rows with logType 3 by raw SQL through the database's open
        // helper. use closes the cursor.
        val clearLogs = {
            koin.get<AppDataBase>().openHelper.readableDatabase.query("SELECT taskId FROM TaskLogEntity WHERE logType = 3").use { c ->
                List(c.count) { c.moveToNext(); UUID.fromString(c.getString(0)) }
            }
        }
        idleUntil { clearLogs().isNotEmpty() }
        // The job, then the rewards it launched on the app's scope, end before the database closes.
        runBlocking {
            job.cancelAndJoin()
            // toList takes a snapshot of the app scope's children before each one is cancelled and
            // joined.
            koin.get<CoroutineScope>().coroutineContext.job.children.toList().forEach { it.cancelAndJoin() }
        }
        // Only the one-day task gets that log, and only it turns Complete. The five-day and -1
        // tasks stay Normal.
        assertEquals(listOf(ids[0]), clearLogs())
        assertEquals(listOf(TaskStatus.Complete, TaskStatus.Normal, TaskStatus.Normal), runBlocking { ids.map { koin.get<TaskDao>().getTaskById(it)!!.status } })
    }
}

/** The theme and touch feedback MainScreenContent takes from the settings stored before the start. */
@RunWith(RobolectricTestRunner::class)
class StoredSettingsAtStartTest {
    private val koin = GlobalContext.get()
    /**
     * This rule is not registered on its own. It runs inside chain, so storesFilledBefore controls
     * when the activity launches relative to the store writes.
     */
    private val rule = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val chain = storesFilledBefore(rule) {
        koin.get<AppPreferences>().dataStore.edit {
            it[AppPreferences.hasAgreePrivacyPolicy] = true
            it[AppPreferences.characterId] = "a"
            it[AppPreferences.skinMode] = SkinMode.Dark.code
            it[AppPreferences.enablePixelFont] = true
            it[AppPreferences.enableAudioFeedback] = false
            it[AppPreferences.enableVibrationFeedback] = true
        }
        TaskCreator(koin.get(), koin.get<TaskDao>()).createTask(TaskDefaults.DEFAULT.copy(id = UUID.randomUUID(), title = "run", characterId = "a", torriViaId = null, bossImage = null))
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theStoredSkinModeAndFontPickTheThemeAndEachFeedbackFlagItsOwnChannel() {
        rule.waitShown(androidx.compose.ui.test.hasText("run"))
        val layouts = mutableListOf<TextLayoutResult>()
        // Asks the row's text node for its layout result, so the drawn color and font can be
        // compared with the theme's values.
        rule.onNodeWithText("run").fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(layouts)
        // Dark while the system is light; the row title is drawn in the palette's frameFore.
        assertEquals(app.theme.MelsaroColorPalettes.darkColors.frameFore, layouts.single().layoutInput.style.color)
        assertEquals(app.theme.PixelFontFamily, layouts.single().layoutInput.style.fontFamily)
        // The platform's night mode for the app follows it too (MainViewModel.observeSkinMode).
        assertEquals(UiModeManager.MODE_NIGHT_YES, shadowOf(rule.activity.getSystemService(UiModeManager::class.java)).applicationNightMode)
        // A tap on a row gives the haptic feedback, which only the vibration flag switches on.
        rule.onNodeWithText("run").performClick()
        // The shadow vibrator records the length of the last vibration, which must be 10 ms.
        assertEquals(10L, shadowOf(rule.activity.getSystemService(Vibrator::class.java)).milliseconds)
    }
}

/** Each route of the main nav host opens in the started program and shows its own screen. */
@RunWith(RobolectricTestRunner::class)
class MainRoutesTest : ProgramTest<ComponentActivity>(ComponentActivity::class.java) {
    @Test
    fun everyRegisteredRouteOpensItsScreenAndBackReturnsHome() {
        val controller = rule.showMainNavHost()
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Each entry holds the navigation call, the route class the controller must land on, and a
        // text showing that screen composed. The task detail entry expects today's short month
        // title and year. For example, month number 3 takes index 2 of month_short_title, followed
        // by a space and the year.
        val routes = listOf<Triple<() -> Unit, kotlin.reflect.KClass<*>, String>>(
            Triple({ controller.navigate(SkinModeDestination) }, SkinModeDestination::class, context.getString(R.string.skin_mode_dark)),
            Triple({ controller.navigate(BelriRelDestination) }, BelriRelDestination::class, "Monday"),
            Triple({ controller.navigateToAudioVolume() }, settings.volume.AudioVolumeDestination::class, "Tap - 100"),
            Triple({ controller.navigate(WebViewScreenRoute("Help", "https%3A%2F%2Fexample.com")) }, WebViewScreenRoute::class, "Help"),
            Triple({ controller.navigate(PrivacyScreenDestination) }, PrivacyScreenDestination::class, "Disagree"),
            Triple({ controller.navigate(DeathScreenDestination) }, DeathScreenDestination::class, context.getString(R.string.character_death)),
            Triple({ controller.navigate(LevelUpScreenRoute(3, 4, 1.5f, 0f, 0.5f)) }, LevelUpScreenRoute::class, "Lv. 4"),
            Triple({ controller.navigate(CompleteTaskListScreenDestination) }, CompleteTaskListScreenDestination::class, "Task history"),
            Triple({ controller.navigate(BadgeListDestination) }, BadgeListDestination::class, "No badges yet"),
            Triple({ controller.navigate(ChallengeRankingScreenDestination(7, 200)) }, ChallengeRankingScreenDestination::class, context.getString(R.string.boss_challenge_ranking)),
            Triple({ controller.navigate(studio.galvelio.melsaro.ui.setting.SettingScreenRoute) }, studio.galvelio.melsaro.ui.setting.SettingScreenRoute::class, context.getString(R.string.manager_account)),
            Triple({ controller.navigate(studio.galvelio.melsaro.ui.login.LoginScreenDestination) }, studio.galvelio.melsaro.ui.login.LoginScreenDestination::class, context.getString(R.string.action_login)),
            Triple({ controller.navigate(studio.galvelio.melsaro.ui.main.pickTask.PickTaskScreenDestination) }, studio.galvelio.melsaro.ui.main.pickTask.PickTaskScreenDestination::class, context.getString(R.string.pick_some_good_melsaro)),
            Triple({ controller.navigate(studio.galvelio.melsaro.ui.setting.survival.test.SurviveTestScreenDestination) }, studio.galvelio.melsaro.ui.setting.survival.test.SurviveTestScreenDestination::class, "Settle"),
            Triple({ controller.navigate(studio.galvelio.melsaro.ui.main.boss.explain.TorriViaExplainScreenDestination) }, studio.galvelio.melsaro.ui.main.boss.explain.TorriViaExplainScreenDestination::class, context.getString(R.string.boss_challenge_exit_challenge)),
            // Only a signed-in user's account lists its sections (without one the screen shows its back button alone).
            Triple({
                // Writes a user with id 7 into the message store before navigating, so the account
                // screen has a signed-in user to list.
                runBlocking { GlobalContext.get().get<app.character.UserMessageRepository>().dataStore.updateData { it.copy(id = 7L, username = "Ann") } }
                controller.navigate(studio.melsaro.auth.ui.account.AccountDestination)
            }, studio.melsaro.auth.ui.account.AccountDestination::class, context.getString(R.string.account_id_title)),
            Triple({ controller.navigate(studio.galvelio.melsaro.ui.main.taskEdit.TaskEditScreenRoute(null)) }, studio.galvelio.melsaro.ui.main.taskEdit.TaskEditScreenRoute::class, context.getString(R.string.task_frequency_title)),
            Triple(
                { controller.navigate(studio.galvelio.melsaro.ui.main.taskDetail.TaskDetailScreenDestination(java.util.UUID.randomUUID().toString(), null)) },
                studio.galvelio.melsaro.ui.main.taskDetail.TaskDetailScreenDestination::class,
                app.melsaro.util.DateUtils.todayIn(kotlinx.datetime.TimeZone.currentSystemDefault()).let { "${context.resources.getStringArray(R.array.month_short_title)[it.monthNumber - 1]} ${it.year}" },
            ),
            Triple({ controller.navigate(studio.galvelio.melsaro.ui.main.openchest.OpenChestScreenRoute) }, studio.galvelio.melsaro.ui.main.openchest.OpenChestScreenRoute::class, context.getString(R.string.slide_up_to_open)),
            Triple({ controller.navigate(studio.galvelio.melsaro.ui.setting.appwidget.WidgetPreviewScreenDestination) }, studio.galvelio.melsaro.ui.setting.appwidget.WidgetPreviewScreenDestination::class, context.getString(R.string.task_list_widget)),
            Triple({ controller.navigate(studio.melsaro.auth.ui.vip.VipScreenRoute(false, false)) }, studio.melsaro.auth.ui.vip.VipScreenRoute::class, context.getString(R.string.upgrade_to_premium_membership)),
            Triple({ controller.navigate(studio.galvelio.melsaro.ui.main.share.ShareScreenDestination(0, null)) }, studio.galvelio.melsaro.ui.main.share.ShareScreenDestination::class, context.getString(R.string.save_picture)),
            Triple({ controller.navigate(studio.galvelio.melsaro.ui.main.character.CharacterScreenDestination(studio.melsaro.data.model.Gender.Male, "", true)) }, studio.galvelio.melsaro.ui.main.character.CharacterScreenDestination::class, context.getString(R.string.create_character)),
            Triple({ controller.navigate(studio.galvelio.melsaro.ui.main.statistics.StatisticsScreenDestination) }, studio.galvelio.melsaro.ui.main.statistics.StatisticsScreenDestination::class, context.getString(R.string.data_statistics_title)),
            Triple({ controller.navigate(studio.galvelio.melsaro.ui.main.achievement.AchievementScreenDestination) }, studio.galvelio.melsaro.ui.main.achievement.AchievementScreenDestination::class, context.getString(R.string.achievement_1_name)),
            Triple({ controller.navigate(studio.galvelio.melsaro.ui.setting.characterCustomization.CharacterCustomizationDestination) }, studio.galvelio.melsaro.ui.setting.characterCustomization.CharacterCustomizationDestination::class, context.getString(R.string.character_and_nickname)),
            Triple({ controller.navigate(studio.galvelio.melsaro.ui.setting.survival.SurvivalModeDestination) }, studio.galvelio.melsaro.ui.setting.survival.SurvivalModeDestination::class, context.getString(R.string.settlement_time)),
        )
        // For each entry: navigate on the main thread, wait for its text, check the destination,
        // pop back and require home again. A route that breaks the back stack is therefore caught
        // at that entry.
        for ((open, route, text) in routes) {
            rule.runOnUiThread(open)
            rule.waitShown(androidx.compose.ui.test.hasText(text))
            // The route's simple name is the failure message.
            assertTrue(route.simpleName, controller.currentDestination!!.hasRoute(route))
            rule.runOnUiThread { controller.popBackStack() }
            // waitForIdle lets the pop settle before home is checked.
            rule.waitForIdle()
            assertTrue(controller.currentDestination!!.hasRoute(HomeScreenRoute::class))
        }
        // After every route has been opened and popped, the home tag must still be in the tree.
        rule.onNodeWithTag("home").assertExists()
    }

    @Test
    fun disagreeingOnThePrivacyScreenClosesTheApp() {
        val controller = rule.showMainNavHost()
        rule.runOnUiThread { controller.navigate(PrivacyScreenDestination) }
        rule.onNodeWithText("Disagree").performClick()
        // Disagreeing must put the activity into finishing, read right after the click.
        assertTrue(rule.activity.isFinishing)
    }

    /** The graph is AppNavGraphBuilder's: the task editor sits in its nested task edit graph. */
    @Test
    fun theTaskEditorOpensInsideTheNestedTaskEditGraph() {
        val controller = rule.showMainNavHost()
        rule.runOnUiThread { controller.navigate(studio.galvelio.melsaro.ui.main.taskEdit.TaskEditScreenRoute(null)) }
        rule.waitForIdle()
        // The editor is checked through its parent graph, which must be TaskEditGraphRoute.
        assertTrue(controller.currentDestination!!.parent!!.hasRoute(studio.galvelio.melsaro.ui.main.taskEdit.TaskEditGraphRoute::class))
    }

}

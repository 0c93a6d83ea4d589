package app.ui4

import android.app.Application
import android.app.NotificationManager
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.test.core.app.ApplicationProvider
import app.model.ByDaySpan
import app.model.DayOfWeek
import app.model.EveryWeek
import app.model.TaskType
import app.prefs.AppPreferences
import app.prefs.TaskDao
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import studio.galvelio.melsaro.ui.HomeScreenRoute
import studio.galvelio.melsaro.ui.main.taskEdit.TaskEditScreenRoute
import studio.galvelio.melsaro.showMainNavHost
import studio.galvelio.melsaro.ProgramTest
import studio.galvelio.melsaro.waitIdled

@RunWith(RobolectricTestRunner::class)
class TaskEditScreenTest : ProgramTest<ComponentActivity>(ComponentActivity::class.java) {
    @Test
    fun aTaskEnteredInTheEditorIsSavedForTheCurrentCharacter() {
        val koin = GlobalContext.get()
        runBlocking { koin.get<AppPreferences>().editPreference("test") { it[AppPreferences.characterId] = "c1" } }
        val controller = rule.showMainNavHost()
        // As the task tab's add button opens it.
        rule.runOnUiThread { controller.navigate(TaskEditScreenRoute(null)) }

        rule.onAllNodes(hasSetTextAction()).onFirst().performTextInput("Read")
        // The frequency and completion rows name the new task's defaults as their pickers do.
        rule.onNodeWithText("Every day").performScrollTo()
        rule.onNodeWithText("Forever").performScrollTo()
        // The open completion section offers the spans; the new task runs forever until one is chosen.
        rule.onNodeWithText("Completion condition").performScrollTo().performClick()
        rule.onNodeWithText("21 days").performScrollTo().performClick()
        rule.onNodeWithText("Intelligence").performScrollTo().performClick()
        // The icon row shows the icon's name and opens the picker.
        rule.onNodeWithText("running").performScrollTo().performClick()
        rule.onNodeWithContentDescription("book1").performClick()
        rule.onNodeWithText("Times a day").performScrollTo().performClick()
        rule.onNodeWithText("+").performScrollTo().performClick()
        // The frequency picker's "Every week" shows the weekdays; Monday is chosen until tapped off.
        rule.onNodeWithText("Every day").performScrollTo().performClick()
        rule.onNodeWithText("Every week").performClick()
        rule.onNodeWithText("Mon").performClick()
        rule.onNodeWithText("Wed").performClick()
        rule.onNodeWithText("Fri").performClick()
        rule.onNodeWithText("Save").performScrollTo().performClick()

        // Reading the screen lets the main thread run the save; saving closes the editor.
        rule.waitIdled {
            rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isEmpty() &&
                runBlocking { koin.get<TaskDao>().getCountForCharacter("c1") } == 1L
        }
        val task = runBlocking { koin.get<TaskDao>().observeTasksByCharacter("c1").first().single() }
        assertEquals("Read", task.title)
        assertEquals(TaskType.Intelligence, task.taskType)
        assertEquals(2, task.checkInCountEveryDay)
        assertEquals("book1", task.icon)
        assertEquals(EveryWeek(setOf(DayOfWeek.Wednesday, DayOfWeek.Friday)), task.taskFrequency)
        assertEquals(ByDaySpan(21), task.taskClearCondition)
        assertTrue(controller.currentDestination!!.hasRoute(HomeScreenRoute::class))
    }

    @Test
    fun theReminderRequestShowsThePickerOnceNotificationsAreOnAgain() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        notifications.setNotificationsEnabled(false)
        val controller = rule.showMainNavHost()
        rule.runOnUiThread { controller.navigate(TaskEditScreenRoute(null)) }
        rule.onNodeWithText("Reminder").performScrollTo().performClick()
        // The user switches the app's notifications on in the system settings, comes back and taps the request.
        notifications.setNotificationsEnabled(true)
        rule.onNodeWithText("Allow notifications").performScrollTo().performClick()
        rule.waitIdled { rule.onAllNodesWithText("Allow notifications").fetchSemanticsNodes().isEmpty() }
    }
}

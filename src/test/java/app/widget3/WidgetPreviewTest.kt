/*
 * Robolectric tests of pinning widgets to the home screen through a shadowed AppWidgetManager,
 * whose setRequestPinAppWidgetSupported turns the launcher's pin support on or off.
 * WidgetPreviewTest drives WidgetViewModel directly: the check for a list widget without VIP,
 * nothing pinned without support, and the configuration activity a pinned single-task widget
 * starts. WidgetPreviewScreenTest opens the preview screen from the main nav host for a VIP user
 * and taps previews. Both classes count pinned widgets with pinned, the number of widget ids bound
 * to a receiver.
 */
package app.widget3

import android.app.Application
import android.appwidget.AppWidgetManager
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.hasText
import app.character.UserMessageRepository
import org.junit.Rule
import org.robolectric.Robolectric
import studio.galvelio.melsaro.R
import studio.galvelio.melsaro.showMainNavHost
import studio.galvelio.melsaro.waitIdled
import studio.galvelio.melsaro.waitShown
import studio.galvelio.melsaro.ui.setting.appwidget.WidgetPreviewScreenDestination
import studio.melsaro.appWidget.AppWidgetConfigureActivity
import studio.melsaro.appWidget.TaskListSmallAppWidgetReceiver
import android.content.ComponentName
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import studio.melsaro.appWidget.SingleTaskAppWidgetReceiver
import studio.melsaro.appWidget.TaskListBigAppWidgetReceiver
import studio.melsaro.data.repository.local.AppDataBase

@RunWith(RobolectricTestRunner::class)
class WidgetPreviewTest {
    /**
     * Fetched once, from the Koin context already running when the test instance is built.
     */
    private val koin = GlobalContext.get()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val manager = AppWidgetManager.getInstance(context)

    @After
    fun tearDown() {
        // Closes the database through Koin before Koin is stopped.
        koin.get<AppDataBase>().close()
        stopKoin()
    }

    private fun pinned(receiver: Class<*>) = manager.getAppWidgetIds(ComponentName(context, receiver)).size

    @Test
    fun aListWidgetIsNotPinnedWithoutVip() = runBlocking {
        shadowOf(manager).setRequestPinAppWidgetSupported(true)
        // Set by the callback the request runs in the not-VIP case; no VIP data is written in this
        // test.
        var notVip = false
        koin.get<WidgetViewModel>().bigWidgetRequest { notVip = true }
        assertTrue(notVip)
        assertEquals(0, pinned(TaskListBigAppWidgetReceiver::class.java))
    }

    @Test
    fun nothingIsPinnedWithoutPinSupport() {
        shadowOf(manager).setRequestPinAppWidgetSupported(false)
        // Resolved while pin support is off: it reports no support, and its click pins nothing.
        val unsupported = koin.get<WidgetViewModel>()
        assertFalse(unsupported.isPinSupported)
        unsupported.onSingleAldaZaClick()
        // Running the main looper lets any posted pin request complete before counting.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, pinned(SingleTaskAppWidgetReceiver::class.java))

        // After support is turned on, the same click pins one single-task widget.
        shadowOf(manager).setRequestPinAppWidgetSupported(true)
        koin.get<WidgetViewModel>().onSingleAldaZaClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, pinned(SingleTaskAppWidgetReceiver::class.java))
    }

    @Test
    fun aPinnedSingleTaskWidgetOpensItsConfiguration() {
        shadowOf(manager).setRequestPinAppWidgetSupported(true)
        koin.get<WidgetViewModel>().onSingleAldaZaClick()
        shadowOf(Looper.getMainLooper()).idle()
        // single() also checks that exactly one widget is pinned.
        val pinned = manager.getAppWidgetIds(ComponentName(context, SingleTaskAppWidgetReceiver::class.java)).single()
        // The launcher's success callback, with the new widget's id filled in.
        val started = shadowOf(context as Application).nextStartedActivity
        assertEquals(AppWidgetConfigureActivity::class.java.name, started.component!!.className)
        // The default 0 applies only if the intent has no widget id.
        assertEquals(pinned, started.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
        // Built from the started intent; if it is not finishing, it accepted the widget id it was
        // given.
        val configure = Robolectric.buildActivity(AppWidgetConfigureActivity::class.java, started).create()
        assertFalse(configure.get().isFinishing)
        configure.destroy()
    }
}

/** The widget preview screen of the program's nav host, for a VIP user where the launcher can pin. */
@RunWith(RobolectricTestRunner::class)
class WidgetPreviewScreenTest {
    @get:Rule
    val rule = createComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val manager = AppWidgetManager.getInstance(context)

    @After
    fun tearDown() = stopKoin()

    private fun pinned(receiver: Class<*>) = manager.getAppWidgetIds(ComponentName(context, receiver)).size

    @Test
    fun eachPreviewPinsTheWidgetItShows() {
        // Writes id 7 and expiredTime -1 into the user record, as this class's VIP user.
        runBlocking { GlobalContext.get().get<UserMessageRepository>().dataStore.updateData { it.copy(id = 7, expiredTime = -1L) } }
        shadowOf(manager).setRequestPinAppWidgetSupported(true)
        val controller = rule.showMainNavHost()
        rule.runOnUiThread { controller.navigate(WidgetPreviewScreenDestination) }
        // The preview screen is ready once the task list widget title is shown.
        rule.waitShown(hasText(context.getString(R.string.task_list_widget)))

        // The task list preview (to be done, 13) is the small list widget.
        rule.onNodeWithText("13").performClick()
        // Waits until the small list widget is pinned.
        rule.waitIdled { pinned(TaskListSmallAppWidgetReceiver::class.java) == 1 }
        // That tap pinned only the small widget.
        assertEquals(0, pinned(TaskListBigAppWidgetReceiver::class.java))
        // The level card (the character, to be done 4) is the big one.
        rule.onNodeWithText("4").performScrollTo().performClick()
        rule.waitIdled { pinned(TaskListBigAppWidgetReceiver::class.java) == 1 }
        // The big widget is added while the earlier small one stays pinned.
        assertEquals(1, pinned(TaskListSmallAppWidgetReceiver::class.java))
    }
}

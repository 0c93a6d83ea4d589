package app.widget3

import android.appwidget.AppWidgetManager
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
    private val koin = GlobalContext.get()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val manager = AppWidgetManager.getInstance(context)

    @After
    fun tearDown() {
        koin.get<AppDataBase>().close()
        stopKoin()
    }

    private fun pinned(receiver: Class<*>) = manager.getAppWidgetIds(ComponentName(context, receiver)).size

    @Test
    fun aListWidgetIsNotPinnedWithoutVip() = runBlocking {
        shadowOf(manager).setRequestPinAppWidgetSupported(true)
        var notVip = false
        koin.get<WidgetViewModel>().bigWidgetRequest { notVip = true }
        assertTrue(notVip)
        assertEquals(0, pinned(TaskListBigAppWidgetReceiver::class.java))
    }

    @Test
    fun nothingIsPinnedWithoutPinSupport() {
        shadowOf(manager).setRequestPinAppWidgetSupported(false)
        val unsupported = koin.get<WidgetViewModel>()
        assertFalse(unsupported.isPinSupported)
        unsupported.onSingleAldaZaClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, pinned(SingleTaskAppWidgetReceiver::class.java))

        shadowOf(manager).setRequestPinAppWidgetSupported(true)
        koin.get<WidgetViewModel>().onSingleAldaZaClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, pinned(SingleTaskAppWidgetReceiver::class.java))
    }
}

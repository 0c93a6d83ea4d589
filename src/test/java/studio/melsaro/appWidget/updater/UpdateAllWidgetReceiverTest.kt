/*
 * Checks that the broadcast prepared by UpdateAllWidgetIntentFactory is addressed to
 * UpdateAllWidgetReceiver and that delivering it makes a WidgetDataRefresher do its work. The
 * refresher in Koin is replaced by one built over a ContextWrapper, and every
 * getApplicationContext or getSystemService call on that wrapper counts down a latch. The test
 * sends the saved intent, drains the main looper and waits up to five seconds for the latch.
 */
package studio.melsaro.appWidget.updater

import android.content.Context
import android.content.ContextWrapper
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.widget4.UpdateAllWidgetIntentFactory
import app.widget4.WidgetDataRefresher
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import studio.melsaro.data.repository.local.AppDataBase

@RunWith(RobolectricTestRunner::class)
class UpdateAllWidgetReceiverTest {
    private val koin = GlobalContext.get()
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun tearDown() {
        // The database is closed while Koin still runs, because koin.get needs the live context.
        koin.get<AppDataBase>().close()
        stopKoin()
    }

    @Test
    fun theAlarmsBroadcastMakesTheReceiverRefreshTheWidgets() {
        // The refresher is the program's, over a context that tells when the widget update reads it.
        val refreshed = CountDownLatch(1)
        val watched = object : ContextWrapper(context) {
            // Returning the wrapper itself means that calls made later on the "application
            // context" are still seen.
            override fun getApplicationContext(): Context { refreshed.countDown(); return this }
            override fun getSystemService(name: String): Any? { refreshed.countDown(); return super.getSystemService(name) }
        }
        // Registers the watched refresher in the running Koin context, where the receiver resolves
        // it.
        loadKoinModules(module { single { WidgetDataRefresher(watched) } })

        // The factory's result is a PendingIntent; its shadow exposes the Intent saved inside it
        // without sending it.
        val intent = shadowOf(UpdateAllWidgetIntentFactory(context).createUpdateAllWidgetsIntent(context)).savedIntent
        assertEquals(UpdateAllWidgetReceiver::class.java.name, intent.component!!.className)
        context.sendBroadcast(intent)
        // Robolectric delivers the broadcast on the main looper, so idling that looper is what
        // runs the receiver.
        shadowOf(Looper.getMainLooper()).idle()
        // The latch starts at 1, so a single observed call is enough; await returns false after
        // five seconds with none, and the assertion fails.
        assertTrue(refreshed.await(5, TimeUnit.SECONDS))
    }
}

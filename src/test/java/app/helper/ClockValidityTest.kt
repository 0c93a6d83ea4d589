/*
 * Runs the program's clock checker against a local stub server whose clock can be moved ahead. The
 * stub's address reaches the program through a system property set at construction. The test first
 * expects a valid clock, then moves the stub ten minutes ahead and expects the check to fail and a
 * toast to arrive on the bus's count reader.
 */
package app.helper

import app.model.MelsaroToast
import app.network.ServerAddress
import app.prefs.ChallengeEventBus
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubs.MelsaroServer
import studio.galvelio.melsaro.R

@RunWith(RobolectricTestRunner::class)
class ClockValidityTest {
    /**
     * Started when the test instance is built, so its address is known before the init block sets
     * the property.
     */
    private val server = MelsaroServer().start()

    init {
        System.setProperty(ServerAddress.PROPERTY, server.baseUrl)
    }

    @After
    fun tearDown() {
        stopKoin()
        // The property is cleared and the server closed after Koin stops, so nothing resolved from
        // the graph still points at the stub.
        System.clearProperty(ServerAddress.PROPERTY)
        server.close()
    }

    @Test
    fun theClockIsValidWithinFiveMinutesOfTheServersAndAWrongClockIsAnnounced() = runBlocking {
        // The program's own checker and event bus, as the started application's Koin graph makes them.
        val koin = org.koin.core.context.GlobalContext.get()
        val events = koin.get<ChallengeEventBus>()
        val checker = koin.get<ClockValidityChecker>()
        assertTrue(checker.checkClockValidity())

        // Ten minutes is past the five-minute tolerance the test name gives.
        server.advanceClock(10 * 60 * 1000L)
        // UNDISPATCHED subscribes to the reader before the check below runs, so a toast emitted
        // during the check is not missed.
        val toast = async(start = CoroutineStart.UNDISPATCHED) { events.countEventsReader.first() }
        assertFalse(checker.checkClockValidity())
        assertEquals(MelsaroToast(null, R.string.system_time_is_not_valid), withTimeout(10_000) { toast.await() })
    }
}

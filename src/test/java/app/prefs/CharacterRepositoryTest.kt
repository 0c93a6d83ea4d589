/*
 * Checks that the character repository writes experience, level, health and gemstones into the
 * character store and sends level and gemstone events on the challenge bus. A listener collects
 * the bus from the start, and the test seeds health before driving the repository. It then
 * compares the stored message, the gemstone flow and the received events. tearDown closes the
 * database and stops Koin.
 */
package app.prefs

import androidx.datastore.core.DataStore
import app.model.OnGemstoneChanged
import app.model.OnLevelChanged
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import studio.melsaro.data.repository.local.AppDataBase
import studio.melsaro.data.repository.local.message.CharacterMessage

@RunWith(RobolectricTestRunner::class)
class CharacterRepositoryTest {
    private val koin get() = GlobalContext.get()

    @After
    fun tearDown() {
        koin.get<AppDataBase>().close()
        stopKoin()
    }

    @Test
    fun experienceAndGemstonesPersistInTheStoreAndAreAnnounced() = runBlocking {
        val store = koin.get<DataStore<CharacterMessage>>(named("CharacterMessageDataStore"))
        val bus = koin.get<ChallengeEventBus>()
        val events = mutableListOf<Any>()
        // UNDISPATCHED runs the collector at once up to its first suspension, so it is subscribed
        // before the repository sends anything.
        val listening = launch(start = CoroutineStart.UNDISPATCHED) { bus.messageEventsReader.toList(events) }
        val repository = koin.get<CharacterRepository>()
        // Starting health below full makes the refill visible, since it reads 30 afterwards.
        store.updateData { it.copy(health = 10L) }

        // Level 1 needs 20 and level 2 needs 20: 45 reaches level 3 with 5 left, and health refills.
        assertEquals(app.model.AddExpResult(1, 3), repository.gainExperience(45))
        // A new character has 24 gemstones; the change is added.
        assertEquals(29L, repository.updateGemstones(5L))
        // A zero change returns null and sends no event, which is why only two events arrive.
        assertNull(repository.updateGemstones(0L))
        val stored = store.data.first()
        assertEquals(3, stored.level)
        assertEquals(listOf(5L, 30L, 29L), listOf(stored.experience, stored.health, stored.gemstone))
        assertEquals(29L, repository.primaryItemLoader.first())
        // The bus sends each event from a coroutine of its own.
        withTimeout(10_000) { while (events.size < 2) yield() }
        assertEquals(listOf(OnLevelChanged(3), OnGemstoneChanged(29L)), events)
        // Two rewards settled at once: both gains count.
        listOf(launch { repository.gainExperience(5) }, launch { repository.gainExperience(5) }).joinAll()
        assertEquals(15L, store.data.first().experience)
        listening.cancel()
    }
}

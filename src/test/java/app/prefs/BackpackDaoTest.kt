/*
 * Checks the backpack store against the database the running Koin context provides. Consuming the
 * same item twice counts it up for that character, the presence check is per character, and the
 * backpack flow lists items newest first. tearDown closes the database before stopping Koin, since
 * the database is fetched through Koin.
 */
package app.prefs

import app.model.BackpackModel
import app.model.Difficulty
import app.model.Rarity
import kotlin.time.Instant
import kotlinx.coroutines.flow.first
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
import studio.melsaro.data.repository.local.AppDataBase

@RunWith(RobolectricTestRunner::class)
class BackpackDaoTest {
    private val koin get() = GlobalContext.get()

    @After
    fun tearDown() {
        koin.get<AppDataBase>().close()
        stopKoin()
    }

    /**
     * Builds an item whose image name follows its id and whose time, in epoch milliseconds, fixes
     * its place in the newest-first order.
     */
    private fun item(id: Long, type: Difficulty, time: Long) =
        BackpackModel(id, 0, type, Rarity.Ordinary, "img$id", 0, null, 0, 0, 0, 0, Instant.fromEpochMilliseconds(time), 1)

    @Test
    fun consumablesCountUpAndTheBackpackListsNewestFirst() = runBlocking {
        val backpack = koin.get<BackpackDao>()
        assertTrue(backpack.consumeItem(item(1, Difficulty.Consumables, 1_000), "a"))
        assertTrue(backpack.consumeItem(item(1, Difficulty.Consumables, 1_000), "a"))
        assertTrue(backpack.consumeItem(item(11, Difficulty.Top, 2_000), "a"))
        assertEquals(2, koin.get<AppDataBase>().localizedTextDao().hasBackpackItem(1, "a"))
        assertTrue(backpack.hasBackpackItem(1, "a"))
        assertFalse(backpack.hasBackpackItem(1, "b"))
        assertEquals(listOf(11L, 1L), backpack.backpackFlow.first().map { it.id })
    }
}

/*
 * Reads the program's database and a preferences repository through Koin, checking the count of
 * stored shop items and the default of a stored flag.
 */
package studio.galvelio.melsaro

import app.prefs.RewardLogCountRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import studio.melsaro.data.repository.local.AppDataBase

@RunWith(RobolectricTestRunner::class)
class DatabaseKoinTest {
    @After
    fun tearDown() {
        // The database is closed first, while Koin can still resolve it.
        GlobalContext.get().get<AppDataBase>().close()
        stopKoin()
    }

    @Test
    fun theProgramOpensTheDatabaseSeededFromItsAsset() = runBlocking {
        val koin = GlobalContext.get()
        // The first emission of the shop item table must hold exactly 25 rows.
        assertEquals(25, koin.get<AppDataBase>().shopItemDao().observeAll().first().size)
        assertEquals(false, koin.get<RewardLogCountRepository>().rewardLogCountFlow.first())
    }
}

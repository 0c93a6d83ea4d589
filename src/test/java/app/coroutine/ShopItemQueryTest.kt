/*
 * Checks ShopItemQuery.getAvailableItems against the shop items seeded in the program's database.
 * For one equipment rarity, it offers an item while any item of that rarity is unowned and returns
 * null once all of them are in the backpack. tearDown closes the database before stopping Koin.
 */
package app.coroutine

import app.data.entity.BackpackEntity
import app.model.Difficulty
import kotlin.time.Instant
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import studio.melsaro.data.repository.local.AppDataBase

@RunWith(RobolectricTestRunner::class)
class ShopItemQueryTest {
    @After
    fun tearDown() {
        GlobalContext.get().get<AppDataBase>().close()
        stopKoin()
    }

    @Test
    fun theChestOffersOnlyEquipmentOfTheRarityNotYetOwned() = runBlocking {
        val koin = GlobalContext.get()
        val db = koin.get<AppDataBase>()
        val query = koin.get<ShopItemQuery>()
        val equipment = db.shopItemDao().observeAll().first().filter { it.type != Difficulty.Consumables }
        val rarity = equipment.first().rarity
        // Splits that rarity's items into the last one and all the others. With a single item,
        // owned is empty.
        val (last, owned) = equipment.filter { it.rarity == rarity }.let { it.last() to it.dropLast(1) }
        // With no character chosen the backpack rows under the empty id count.
        for (item in owned + last) {
            // Just before last is stored, every other item of the rarity is already owned, so last
            // must be the item offered.
            if (item == last) assertEquals(last.id, query.getAvailableItems(rarity)?.id)
            db.localizedTextDao().upsertBackpack(BackpackEntity(item.id, item.type, item.rarity, item.imageName, Instant.fromEpochMilliseconds(1_000), 1, null, false, ""))
        }
        assertNull(query.getAvailableItems(rarity))
    }
}

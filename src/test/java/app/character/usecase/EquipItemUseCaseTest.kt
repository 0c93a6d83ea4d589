/*
 * Tests EquipItemUseCase on a character wearing a hat and a sword, with two backpack items of
 * character a. Equipping the worn hat clears its slot. Equipping an axe of the left-hand type
 * leaves the worn sword in place. Both backpack rows end with a count of 0.
 */
package app.character.usecase

import androidx.datastore.core.DataStore
import app.data.entity.BackpackEntity
import app.model.Difficulty
import app.model.Rarity
import app.prefs.AppPreferences
import app.prefs.CharacterRepository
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
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import studio.melsaro.data.repository.local.AppDataBase
import studio.melsaro.data.repository.local.message.CharacterMessage
import studio.melsaro.ui.Item

@RunWith(RobolectricTestRunner::class)
class EquipItemUseCaseTest {
    @After
    fun tearDown() {
        // The database is closed while Koin can still hand it out; stopKoin follows.
        GlobalContext.get().get<AppDataBase>().close()
        stopKoin()
    }

    /**
     * Only id, image and type differ between items; every other argument is the same for both.
     */
    private fun item(id: Long, image: String, type: Difficulty) =
        Item(id, 0, image, 0, Rarity.Ordinary, 0, 0, 0, 0, 1, type, false)

    @Test
    fun aWornItemLeavesItsSlotAndEveryItemLeavesTheBackpack() = runBlocking {
        val koin = GlobalContext.get()
        val db = koin.get<AppDataBase>()
        // The CharacterMessage store is looked up by its Koin qualifier name.
        val store = koin.get<DataStore<CharacterMessage>>(named("CharacterMessageDataStore"))
        koin.get<AppPreferences>().editPreference("test") { it[AppPreferences.characterId] = "a" }
        // The hat is worn as headwear and the sword as the left weapon before any equip.
        store.updateData { it.copy(equippedHeadwear = "hat", equippedLeftweapon = "sword") }
        for ((id, image, type) in listOf(Triple(11L, "hat", Difficulty.Headwear), Triple(12L, "axe", Difficulty.LeftHand))) {
            // Both rows belong to character a with a count of 1, so the 0 asserted later shows the
            // use case changed them.
            db.localizedTextDao().upsertBackpack(BackpackEntity(id, type, Rarity.Ordinary, image, Instant.fromEpochMilliseconds(1_000), 1, null, false, "a"))
        }
        // Builds the character from the stored message; the lambda answers null whenever it is
        // called.
        val character = koin.get<CharacterRepository>().buildCharacter(store.data.first()) { null }
        val equip = koin.get<EquipItemUseCase>()

        // The hat matches the worn headwear, so this call clears that slot.
        equip(item(11, "hat", Difficulty.Headwear), character)
        equip(item(12, "axe", Difficulty.LeftHand), character)
        // Rereads the stored message after both calls to see what the use case wrote.
        val stored = store.data.first()
        assertNull(stored.equippedHeadwear)
        // An item of the slot's type that is not the one worn leaves the slot as it is.
        assertEquals("sword", stored.equippedLeftweapon)
        // Leaving the backpack sets the item's count to 0 for the next sync.
        assertEquals(listOf(0, 0), listOf(11L, 12L).map { db.localizedTextDao().getBackpackItem(it, "a")?.consumableCount })
    }
}

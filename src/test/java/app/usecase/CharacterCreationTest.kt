package app.usecase

import androidx.datastore.preferences.core.edit
import app.character.usecase.RewardGrantUseCase
import app.helper.PresetNameUniquenessChecker
import app.prefs.AppPreferences
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import studio.melsaro.data.model.Gender
import studio.melsaro.data.repository.local.AppDataBase

@RunWith(RobolectricTestRunner::class)
class CharacterCreationTest {
    // The program's own objects, as MelsaroApplication's Koin builds them.
    private val koin = GlobalContext.get()
    private val db = koin.get<AppDataBase>()
    private val store = koin.get<app.character.CharacterRepository>()
    private val prefs = koin.get<AppPreferences>()
    private val create = koin.get<CreateCharacterUseCase>()
    private val update = koin.get<UpdateCharacterUseCase>()

    @After
    fun close() = stopKoin()

    private fun sql(statement: String, vararg args: Any?) = db.openHelper.writableDatabase.execSQL(statement, args)

    private fun long(query: String, vararg args: Any?): Long = db.openHelper.readableDatabase.query(query, args).use { it.moveToFirst(); it.getLong(0) }

    @Test
    fun aNewCharacterGetsANewIdTheStartingBackpackAndItsGendersLooks() = runBlocking {
        prefs.dataStore.edit { it[AppPreferences.characterId] = "old" }
        // From the asset's shop: two health potions (1), a resurrection card (4), the novice clothes (11) and trousers (12).

        create.resetData()

        val id = prefs.characterIdFlow.first()!!
        assertNotEquals("old", id)
        assertEquals(id, store.data.first().characterId)
        // The potion is added twice: one row holding two.
        assertEquals(4L, long("SELECT COUNT(*) FROM BackpackEntity WHERE characterId = ?", id))
        assertEquals(2L, long("SELECT consumableCount FROM BackpackEntity WHERE id = 1 AND characterId = ?", id))
        // A new character is male: hair 51, skin 53, eye 1.
        assertEquals(51L + 53L + 1L, long("SELECT SUM(characterCustomizationId) FROM owned_character_customization WHERE characterId = ?", id))
    }

    @Test
    fun editingStoresTheLooksAndAPresetNamePassesTheReviewWithoutTheServer() = runBlocking<Unit> {
        update.updateCharacter(Gender.Female, "Ada", 14L, 59L, 52L)

        val message = store.data.first()
        assertEquals(listOf("Ada", Gender.Female.id, 14L, 59L, 52L), listOf(message.name, message.gender, message.eyeId, message.bodyId, message.hairId))
        // The review runs after the call returns, on the app's scope; the check it runs passes a preset name without the server.
        assertTrue(koin.get<PresetNameUniquenessChecker>().ensurePresetNameUnique("Ada"))
    }

    @Test
    fun aPotionHealsWithinTheMaxAndACardRevivesEachUsingOne() = runBlocking {
        prefs.dataStore.edit { it[AppPreferences.characterId] = "a" }
        sql("INSERT INTO BackpackEntity (id, type, rarity, equipImage, createTime, consumableCount, characterId) VALUES (1, 0, 1, 'health', 0, 3, 'a')")
        store.updateData { it.copy(health = 20) }
        val grant = koin.get<RewardGrantUseCase>()

        grant(1L, 3)
        assertEquals(26L, store.data.first().health)
        assertEquals(2L, long("SELECT consumableCount FROM BackpackEntity WHERE id = 1"))
        // 12 more would pass the max health of 30.
        grant(2L, 1)
        assertEquals(30L, store.data.first().health)
        store.updateData { it.copy(health = 0) }
        grant(3L, 1)
        assertEquals(30L, store.data.first().health)
    }
}

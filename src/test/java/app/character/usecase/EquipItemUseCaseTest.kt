package app.character.usecase

import android.content.Context
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.okio.OkioStorage
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.data.entity.BackpackEntity
import app.helper.DrawableResolver
import app.helper.ModelDrawableResolver
import app.helper.StringResourceResolver
import app.mapper.ImageModelMapper
import app.mapper.ItemToUiMapper
import app.model.Difficulty
import app.model.Rarity
import app.prefs.AppDatabaseHolder
import app.prefs.AppPreferences
import app.prefs.BackpackDao
import app.prefs.ChallengeEventBus
import app.prefs.CharacterCustomizationRepository
import app.prefs.CharacterRepository
import app.usecase.CharacterRepositoryHolderN
import app.usecase.CharacterRepositoryHolderP
import app.usecase.CharacterRepositoryHolderR
import app.usecase.CharacterRepositoryHolderS
import app.usecase.CharacterRepositoryHolderU
import app.usecase.CharacterRepositoryHolderV
import app.usecase.GetCharacterIdFlowUseCase
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okio.FileSystem
import okio.Path.Companion.toOkioPath
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import studio.melsaro.data.repository.local.AppDataBase
import studio.melsaro.data.repository.local.message.CharacterMessageOkioSerializer
import studio.melsaro.ui.Item

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EquipItemUseCaseTest {
    @get:Rule val tmp = TemporaryFolder()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val db = Room.inMemoryDatabaseBuilder(context, AppDataBase::class.java).build()

    @After
    fun close() = db.close()

    private fun item(id: Long, image: String, type: Difficulty) =
        Item(id, 0, image, 0, Rarity.Ordinary, 0, 0, 0, 0, 1, type, false)

    @Test
    fun aWornItemLeavesItsSlotAndEveryItemLeavesTheBackpack() = runBlocking {
        val job = SupervisorJob()
        val scope = CoroutineScope(Dispatchers.IO + job)
        val store = DataStoreFactory.create(OkioStorage(FileSystem.SYSTEM, CharacterMessageOkioSerializer) {
            tmp.root.resolve("characterMessage.preferences_pb").toOkioPath()
        }, scope = scope)
        val prefs = AppPreferences(PreferenceDataStoreFactory.create(scope = scope) { tmp.root.resolve("appSetting.preferences_pb") })
        prefs.editPreference("test") { it[AppPreferences.characterId] = "a" }
        val drawables = DrawableResolver(context)
        val characters = CharacterRepository(app.character.CharacterRepository(store), ItemToUiMapper(StringResourceResolver(context)),
            AppDatabaseHolder(db), ModelDrawableResolver(drawables), ChallengeEventBus(scope), CharacterCustomizationRepository(db, ImageModelMapper(drawables)))
        val equip = EquipItemUseCase(BackpackDao(db), CharacterRepositoryHolderN(characters), CharacterRepositoryHolderP(characters),
            CharacterRepositoryHolderR(characters), CharacterRepositoryHolderS(characters), CharacterRepositoryHolderU(characters),
            CharacterRepositoryHolderV(characters), GetCharacterIdFlowUseCase(prefs))
        store.updateData { it.copy(equippedHeadwear = "hat", equippedLeftweapon = "sword") }
        for ((id, image, type) in listOf(Triple(11L, "hat", Difficulty.Headwear), Triple(12L, "axe", Difficulty.LeftHand))) {
            db.localizedTextDao().upsertBackpack(BackpackEntity(id, type, Rarity.Ordinary, image, Instant.fromEpochMilliseconds(1_000), 1, null, false, "a"))
        }
        val character = characters.buildCharacter(store.data.first()) { null }

        equip(item(11, "hat", Difficulty.Headwear), character)
        equip(item(12, "axe", Difficulty.LeftHand), character)
        val stored = store.data.first()
        assertNull(stored.equippedHeadwear)
        // An item of the slot's type that is not the one worn leaves the slot as it is.
        assertEquals("sword", stored.equippedLeftweapon)
        // Leaving the backpack sets the item's count to 0 for the next sync.
        assertEquals(listOf(0, 0), listOf(11L, 12L).map { db.localizedTextDao().getBackpackItem(it, "a")?.consumableCount })
        job.cancelAndJoin()
    }
}

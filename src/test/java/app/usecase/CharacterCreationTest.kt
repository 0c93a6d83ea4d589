package app.usecase

import android.content.Context
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.okio.OkioStorage
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.challenge.AppSettingSource
import app.challenge.HasJoinedTorriViaFlowUseCase
import app.challenge.HasJoinedTorriViaUseCase
import app.character.usecase.RewardGrantUseCase
import app.coroutines2.LevelUpRewardHandler
import app.di.DeviceInfo
import app.helper.CharacterCustomizer
import app.helper.DrawableResolver
import app.helper.LevelUpScreenStateLoader
import app.helper.LoadBackpackItemsUseCase
import app.helper.LocaleProvider
import app.helper.ModelDrawableResolver
import app.helper.PresetNameUniquenessChecker
import app.helper.StringListFilter
import app.helper.StringResourceResolver
import app.mapper.ImageModelMapper
import app.mapper.ItemToUiMapper
import app.mapper.LocalizedTextMapper
import app.mapper.OwnedBadgeExtraParser
import app.mapper.ShopItemMapper
import app.network.HttpClientManager
import app.prefs.AppDatabaseHolder
import app.prefs.AppPreferences
import app.prefs.BackpackDao
import app.prefs.BadgeDao
import app.prefs.ChallengeEventBus
import app.prefs.CharacterCustomizationRepository
import app.prefs.CharacterRepository
import app.prefs.LocalAuthStore
import app.prefs.LocalizedEntityDao
import app.prefs.OwnedCustomizationRepository
import app.prefs.RewardLogCountRepository
import app.prefs.TaskCompleteMessageProvider
import app.prefs.TaskDao
import app.prefs.TaskLogRepository
import app.prefs.TorriViaParticipationRepository
import app.character.UserMessageRepository
import app.character.CharacterRepository as CharacterStore
import app.reminder.TaskReminderImpl
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okio.FileSystem
import okio.Path.Companion.toOkioPath
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import studio.melsaro.data.model.Gender
import studio.melsaro.data.repository.local.AppDataBase
import studio.melsaro.data.repository.local.message.CharacterMessageOkioSerializer
import studio.melsaro.data.repository.local.message.UserMessageOkioSerializer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CharacterCreationTest {
    @get:Rule val tmp = TemporaryFolder()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val db = Room.inMemoryDatabaseBuilder(context, AppDataBase::class.java).build()
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.IO + job + CoroutineExceptionHandler { _, _ -> })
    private val store = DataStoreFactory.create(OkioStorage(FileSystem.SYSTEM, CharacterMessageOkioSerializer) {
        tmp.root.resolve("characterMessage.preferences_pb").toOkioPath()
    }, scope = scope)
    private val prefs = AppPreferences(PreferenceDataStoreFactory.create(scope = scope) { tmp.root.resolve("appSetting.preferences_pb") })
    private val bus = ChallengeEventBus(scope)
    private val ids = GetCharacterIdFlowUseCase(prefs)
    private val drawables = DrawableResolver(context)
    private val messageStore: CharacterStore = CharacterStore(store)
    private val characters = CharacterRepository(messageStore, ItemToUiMapper(StringResourceResolver(context)),
        AppDatabaseHolder(db), ModelDrawableResolver(drawables), bus, CharacterCustomizationRepository(db, ImageModelMapper(drawables)))
    private val settings = AppSettingSource(prefs)
    private val participations = TorriViaParticipationRepository(db)
    private val backpack = BackpackDao(db)

    // Each as its definition builds it, in constructor order.
    private val create = CreateCharacterUseCase(
        characters,
        LoadBackpackItemsUseCase(backpack, AppDatabaseHolder(db), ItemToUiMapper(StringResourceResolver(context)), ShopItemMapper(AppDatabaseHolder(db), drawables)),
        prefs, participations, settings, ids, TaskDao(db), TaskReminderImpl(context, TaskDao(db)), bus,
        CharacterCustomizer(OwnedCustomizationRepository(db), messageStore),
    )
    private val client = HttpClientManager(Json { ignoreUnknownKeys = true }, LocalAuthStore(UserMessageRepository(
        DataStoreFactory.create(OkioStorage(FileSystem.SYSTEM, UserMessageOkioSerializer) { tmp.root.resolve("userMessage.preferences_pb").toOkioPath() }, scope = scope),
    )), bus, prefs, DeviceInfo)
    private val update = UpdateCharacterUseCase(
        characters, HasJoinedTorriViaUseCase(HasJoinedTorriViaFlowUseCase(settings, participations)),
        PresetNameUniquenessChecker(client, StringListFilter(context)), scope, UpdateIsValidNameUseCase(messageStore),
    )

    @After
    fun close() = runBlocking {
        job.cancelAndJoin()
        db.close()
    }

    private fun sql(statement: String, vararg args: Any?) = db.openHelper.writableDatabase.execSQL(statement, args)

    private fun long(query: String, vararg args: Any?): Long = db.openHelper.readableDatabase.query(query, args).use { it.moveToFirst(); it.getLong(0) }

    @Test
    fun aNewCharacterGetsANewIdTheStartingBackpackAndItsGendersLooks() = runBlocking {
        prefs.dataStore.edit { it[AppPreferences.characterId] = "old" }
        // The shop's two health potions (1), a resurrection card (4), the novice clothes (11) and trousers (12).
        sql("INSERT INTO ShopItemEntity VALUES (1, 0, 'health', 0, 1, 0, 0), (4, 0, 'resurrection_card', 0, 1, 0, 0), (11, 0, 'novice_clothes', 0, 2, 1, 2), (12, 1, 'novice_trouser', 0, 2, 0, 3)")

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
        assertTrue(PresetNameUniquenessChecker(client, StringListFilter(context)).ensurePresetNameUnique("Ada"))
    }

    @Test
    fun aPotionHealsWithinTheMaxAndACardRevivesEachUsingOne() = runBlocking {
        prefs.dataStore.edit { it[AppPreferences.characterId] = "a" }
        sql("INSERT INTO BackpackEntity (id, type, rarity, equipImage, createTime, consumableCount, characterId) VALUES (1, 0, 1, 'health', 0, 3, 'a')")
        store.updateData { it.copy(health = 20) }
        val texts = LocalizedEntityDao(db, LocalizedTextMapper())
        val logs = TaskLogRepository(db)
        val grant = RewardGrantUseCase(ids, LevelUpRewardHandler(AddGemstoneUseCase(characters), AddExpUseCase(characters), RewardLogCountRepository(db),
            LevelUpScreenStateLoader(logs, TaskDao(db), characters, ids), bus,
            TaskCompleteMessageProvider(context, LocaleProvider(context), BadgeDao(OwnedBadgeExtraParser(), db, LocalizedTextMapper()), texts)), backpack, characters)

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

package app.prefs

import android.content.Context
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.okio.OkioStorage
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.helper.DrawableResolver
import app.helper.ModelDrawableResolver
import app.helper.StringResourceResolver
import app.mapper.ImageModelMapper
import app.mapper.ItemToUiMapper
import app.model.OnGemstoneChanged
import app.model.OnLevelChanged
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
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

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CharacterRepositoryTest {
    @get:Rule val tmp = TemporaryFolder()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val db = Room.inMemoryDatabaseBuilder(context, AppDataBase::class.java).build()

    @After
    fun close() = db.close()

    @Test
    fun experienceAndGemstonesPersistInTheStoreAndAreAnnounced() = runBlocking {
        val storeScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val store = DataStoreFactory.create(OkioStorage(FileSystem.SYSTEM, CharacterMessageOkioSerializer) {
            tmp.root.resolve("characterMessage.preferences_pb").toOkioPath()
        }, scope = storeScope)
        val bus = ChallengeEventBus(this)
        val events = mutableListOf<Any>()
        val listening = launch(start = CoroutineStart.UNDISPATCHED) { bus.messageEventsReader.toList(events) }
        val drawables = DrawableResolver(context)
        val repository = CharacterRepository(app.character.CharacterRepository(store), ItemToUiMapper(StringResourceResolver(context)),
            AppDatabaseHolder(db), ModelDrawableResolver(drawables), bus, CharacterCustomizationRepository(db, ImageModelMapper(drawables)))
        store.updateData { it.copy(health = 10L) }

        // Level 1 needs 20 and level 2 needs 20: 45 reaches level 3 with 5 left, and health refills.
        assertEquals(app.model.AddExpResult(1, 3), repository.gainExperience(45))
        // A new character has 24 gemstones; the change is added.
        assertEquals(29L, repository.updateGemstones(5L))
        assertNull(repository.updateGemstones(0L))
        val stored = store.data.first()
        assertEquals(3, stored.level)
        assertEquals(listOf(5L, 30L, 29L), listOf(stored.experience, stored.health, stored.gemstone))
        assertEquals(29L, repository.primaryItemLoader.first())
        // The bus sends each event from a coroutine of its own.
        withTimeout(10_000) { while (events.size < 2) yield() }
        assertEquals(listOf(OnLevelChanged(3), OnGemstoneChanged(29L)), events)
        listening.cancel()
        storeScope.coroutineContext.job.cancelAndJoin()
    }
}

/*
 * Checks three rules on repositories from Koin. First, when stored tokens count as valid for the
 * sync. Second, that each store and the database exist under their expected file names once used.
 * Third, that the owned-customization flow for one character emits when that character gains
 * items. tearDown closes the database before stopping Koin.
 */
package app.prefs

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.test.core.app.ApplicationProvider
import app.model.VipType
import app.remote.model.UserDTO
import io.ktor.client.plugins.auth.providers.BearerTokens
import kotlin.time.Clock
import kotlin.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.koin.core.qualifier.named
import studio.melsaro.data.repository.local.AppDataBase
import studio.melsaro.data.repository.local.message.CharacterMessage

/** Rules of the program's repositories (from Koin) that the sync and the character editor rest on. */
@RunWith(RobolectricTestRunner::class)
class StoreRepositoryRulesTest {
    private val koin get() = GlobalContext.get()

    @After
    fun tearDown() {
        koin.get<AppDataBase>().close()
        stopKoin()
    }

    /**
     * Only the expiry varies between users; it is passed in epoch milliseconds as the eleventh
     * argument.
     */
    private fun user(expiry: Long) = UserDTO(7, null, null, null, null, null, "n", 1, "", null, expiry,
        Instant.fromEpochMilliseconds(0), null, VipType.SubscriptionByMonth)

    @Test
    fun theSyncRunsOnlyForASignedInUserWhoseVipHasNotEnded() = runBlocking {
        val auth = koin.get<LocalAuthStore>()
        assertFalse(auth.hasValidTokens())
        auth.saveTokens(BearerTokens("a", "r"))
        // With an expiry of -1 the saved tokens count as valid.
        auth.saveUserSettings(user(-1L))
        assertTrue(auth.hasValidTokens())
        // The profile from the server leaves the tokens as they were.
        assertEquals("a", auth.accessToken)
        auth.saveUserSettings(user(Clock.System.now().toEpochMilliseconds() + 60_000))
        assertTrue(auth.hasValidTokens())
        // An expiry of 1_000 ms after the epoch has already passed, so the same tokens no longer
        // count as valid.
        auth.saveUserSettings(user(1_000L))
        assertFalse(auth.hasValidTokens())
        auth.clearTokens()
        assertNull(auth.refreshToken)
    }

    @Test
    fun theStoresAndTheDatabaseLiveInTheFilesTheProgramNames() = runBlocking {
        // Each store and the database is touched once so that its file exists; Room opens its
        // database file only on first use, which the lookup by id forces.
        koin.get<AppPreferences>().updateSyncUserId(1L)
        koin.get<DataStore<CharacterMessage>>(named("CharacterMessageDataStore")).updateData { it.copy(level = 2) }
        koin.get<LocalAuthStore>().saveTokens(BearerTokens("a", "r"))
        koin.get<AppDataBase>().shopItemDao().findById(1)
        val context = ApplicationProvider.getApplicationContext<Context>()
        val files = listOf("appSetting", "characterMessage", "userMessage").map { context.filesDir.resolve("$it.preferences_pb") }
        // There are four checks: three store files named after their stores with the
        // .preferences_pb suffix, and the database named melsaro.
        assertEquals(listOf(true, true, true, true), (files + context.getDatabasePath("melsaro")).map { it.exists() })
    }

    @Test
    fun ownedCustomizationsFlowEmitsWhenTheCharacterGetsOne() = runBlocking {
        val owned = koin.get<OwnedCustomizationRepository>()
        val seen = mutableListOf<List<Long>>()
        val observer = launch(Dispatchers.IO) { owned.getOwnedCustomizationsFlow("a").collect { seen += it } }
        withTimeout(10_000) { while (seen.isEmpty()) delay(10) }
        // An addition for character b must not produce a new list for a; distinct below collapses
        // any repeated equal lists.
        owned.addOwnedCustomizations(listOf(3L), "b")
        owned.addOwnedCustomizations(listOf(3L, 4L), "a")
        withTimeout(10_000) { while (seen.last().size < 2) delay(10) }
        assertEquals(listOf(emptyList(), listOf(3L, 4L)), seen.distinct())
        observer.cancel()
    }
}

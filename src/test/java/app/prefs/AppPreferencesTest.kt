/*
 * Checks the settings store through its public getters. Values written in one store session are
 * read back after reopening, unset keys read as defaults, and keys declared in other objects reach
 * the same entries. Two helpers supply the store: withPrefs builds a fresh store over a file in a
 * temporary folder and shuts it down afterwards, while withKoinPrefs uses the instance the running
 * Koin context provides. tearDown stops Koin after every test.
 */
package app.prefs

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppPreferencesTest {
    @get:Rule val tmp = TemporaryFolder()

    @After
    fun tearDown() = stopKoin()

    /** The program's settings (from Koin); the first test reopens a store file of its own. */
    private fun <T> withKoinPrefs(block: suspend (AppPreferences) -> T): T = runBlocking { block(GlobalContext.get().get()) }

    /**
     * Each call opens a new store over the same file name in the temp folder, so two calls in one
     * test see the same data on disk.
     */
    private fun <T> withPrefs(block: suspend (AppPreferences) -> T): T = runBlocking {
        val job = SupervisorJob()
        val scope = CoroutineScope(Dispatchers.IO + job)
        try {
            block(AppPreferences(PreferenceDataStoreFactory.create(scope = scope) {
                tmp.root.resolve("appSetting.preferences_pb")
            }))
        } finally {
            // Cancelling and joining the store's scope ends its work before a second store opens
            // the same file, because DataStore refuses two active instances over one file.
            job.cancelAndJoin()
        }
    }

    @Test
    fun settingSurvivesReopeningTheStore() {
        withPrefs { prefs ->
            assertEquals(0, prefs.getSkinMode())
            assertFalse(prefs.isModified())
            prefs.editPreference("test") { it[AppPreferences.skinMode] = 2 }
            // increaseNumberOfDeaths returns the new count: 1 on the first call and 2 on the
            // second.
            assertEquals(1, prefs.increaseNumberOfDeaths())
            assertEquals(2, prefs.increaseNumberOfDeaths())
        }
        // The second session starts from the file alone, so these reads prove that the earlier
        // writes reached disk.
        withPrefs { prefs ->
            assertEquals(2, prefs.getSkinMode())
            assertEquals(2, prefs.skinModeFlow.first())
            assertEquals(2, prefs.getNumberOfDeaths())
            // Every edit through editPreference marks the settings as modified for the next sync.
            assertTrue(prefs.isModified())
        }
    }

    @Test
    fun unsetAndRemovedKeysReadAsDefaults() = withKoinPrefs { prefs ->
        assertEquals("", prefs.getSettlementHourMinuteForDay())
        assertEquals("00:00", prefs.getSettlementTime())
        assertEquals(5L, prefs.updateGlobalLastSyncTime(5L))
        // After 5L was stored and returned, passing null removes the stored time and the call
        // returns null.
        assertNull(prefs.updateGlobalLastSyncTime(null))
        // Survival mode off: nothing is pushed when a survival time is given.
        assertNull(prefs.getPreferenceToPush(10L))
        assertFalse(prefs.isEnableSurvivalMode())
    }

    @Test
    fun keysUnderOtherNamesReadTheSameValue() = withKoinPrefs { prefs ->
        prefs.update("agree") { it[data.PreferenceKeys.PRIVACY_POLICY_AGREED] = true }
        assertTrue(prefs.isHasAgreePrivacyPolicy())
        prefs.updateSyncUserId(3L)
        assertEquals(3L, prefs.dataStore.data.first()[repository.AppSettingRepository.SYNC_USER_ID_KEY])
        prefs.updateSyncTimeStamp(9L)
        assertEquals(9L, prefs.dataStore.data.first()[repository.AppSettingRepository.SYNC_TIMESTAMP_KEY])
        prefs.update("setup") { it[PreferencesKeys.HAS_SETUP_CHARACTER] = true }
        assertTrue(prefs.isUserSetup())
        prefs.editPreference("id") { it[PreferencesKeys.characterId] = "c1" }
        assertEquals("c1", prefs.characterIdFlow.first())
    }
}

/*
 * Starts MainActivity with the privacy consent already stored and checks that the start registers
 * the install with MelsaroServer once and stores the id the server received. The RuleChain's outer
 * resource sets the server address and the consent flag before the activity rule launches
 * MainActivity. tearDown stops Koin, clears the property and closes the server.
 */
package app.navigation

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.datastore.preferences.core.edit
import app.network.ServerAddress
import app.prefs.AppPreferences
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import studio.galvelio.melsaro.MainActivity
import stubs.MelsaroServer
import studio.galvelio.melsaro.waitIdled

/** The start's install registration against the stand-in server, with the privacy policy agreed before MainActivity starts. */
@RunWith(RobolectricTestRunner::class)
class InstallRegistrationTest {
    val server = MelsaroServer().start()
    /**
     * Read at construction from the global Koin graph.
     */
    val prefs = GlobalContext.get().get<AppPreferences>()
    val rule = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() = runBlocking<Unit> {
            System.setProperty(ServerAddress.PROPERTY, server.baseUrl)
            // Storing the consent lets the start's work run without any taps.
            prefs.dataStore.edit { it[AppPreferences.hasAgreePrivacyPolicy] = true }
        }
    }).around(rule)

    @After
    fun tearDown() {
        stopKoin()
        System.clearProperty(ServerAddress.PROPERTY)
        server.close()
    }

    /**
     * Reads the stored install id, or null while none is stored.
     */
    private fun installId() = runBlocking { prefs.dataStore.data.first()[AppPreferences.appInstallId] }

    @Test
    fun theInstallIsRegisteredOnceAndItsIdStored() {
        // Waits up to 20 seconds for the id to be stored.
        rule.waitIdled(20_000) { installId() != null }
        // The server received exactly one id, the stored one.
        assertEquals(setOf(installId()), server.installIds)
        // A later settings change finds the id stored and registers nothing more.
        runBlocking { prefs.dataStore.edit { it[AppPreferences.enableSplashAnimation] = true } }
        // Ten rounds of 50 ms sleeps and idles give any registration that the change could trigger
        // time to reach the server.
        repeat(10) { Thread.sleep(50); rule.waitForIdle() }
        assertEquals(1, server.installIds.size)
    }
}

/*
 * Tests the account screen's log-out, delete and reset actions against a local stub server. The
 * stub starts when the test object is built, and its base URL goes into a system property. setUp
 * signs in by feeding the WeChat callback activity an auth response and waiting for an access
 * token. show() renders the screen and hands back getters for the dismiss and delete callbacks.
 * Each test waits on them, or on the stored character id, because the work finishes off the test
 * thread.
 */
package app.account.ui

import android.os.Looper
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import app.network.ServerAddress
import app.payment.AuthCallback
import app.payment.WechatLoginManager
import app.prefs.LocalAuthStore
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertNotEquals
import app.prefs.AppPreferences
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import studio.galvelio.melsaro.wxapi.WXEntryActivity
import stubs.MelsaroServer
import java.time.Duration
import studio.galvelio.melsaro.waitIdled

@RunWith(RobolectricTestRunner::class)
class AccountScreenTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * Initialised before the init block below, because property initialisers and init blocks run
     * in declaration order; this is why server.baseUrl is ready there.
     */
    private val server = MelsaroServer().start()
    private val koin get() = GlobalContext.get()
    /**
     * lazy defers the Koin lookup from construction to the first use in setUp or a test.
     */
    private val store by lazy { koin.get<LocalAuthStore>() }

    init {
        // Directs the app's server address to the stub for this test instance; tearDown clears it
        // again.
        System.setProperty(ServerAddress.PROPERTY, server.baseUrl)
    }

    @Before
    fun setUp() {
        // WeChat answers the sign-in with an auth code through the callback activity.
        val login = koin.get<WechatLoginManager>()
        // The response below copies login.authState, which is read only after this call.
        login.requestAuth(object : AuthCallback {})
        // Building the callback activity and calling onResp plays the part of WeChat returning the
        // auth code with the matching state.
        Robolectric.buildActivity(WXEntryActivity::class.java).create().get()
            .onResp(SendAuth.Resp().apply { code = "auth-code"; state = login.authState })
        // setUp returns once an access token is stored, or after 10 seconds.
        waitFor { store.accessToken != null }
    }

    @After
    fun tearDown() {
        stopKoin()
        // Clearing the property stops the stub's address from reaching later tests.
        System.clearProperty(ServerAddress.PROPERTY)
        server.close()
    }

    /**
     * Alternates stepping the main looper with a real 10 ms sleep, so main-thread work and work on
     * other threads can both progress. At the deadline it returns quietly and leaves the caller's
     * assert to fail.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }

    /**
     * Returns getters instead of values, because the flags change only after show has returned.
     */
    private fun show(): Pair<() -> Boolean, () -> Boolean> {
        var dismissed = false
        var deleted = false
        rule.setContent { AccountScreen(dismiss = { dismissed = true }, deleteAccount = { deleted = true }) }
        // Account ID appearing means the account details have loaded.
        rule.waitIdled { rule.onAllNodesWithText("Account ID").fetchSemanticsNodes().isNotEmpty() }
        return { dismissed } to { deleted }
    }

    @Test
    fun logOutSignsOutAtTheServerClearsTheTokensAndClosesTheScreen() {
        val (dismissed, _) = show()
        // Two nodes carry the text Log out; the test clicks the second one.
        rule.onAllNodesWithText("Log out")[1].performClick()
        waitFor { dismissed() }
        assertTrue(dismissed())
        // A cleared token shows the sign-out reached the token store as well as closing the
        // screen.
        assertNull(store.accessToken)
    }

    @Test
    fun deletingTheAccountAsksFirstThenDeletesItAtTheServer() {
        val (_, deleted) = show()
        // performSemanticsAction(OnClick) calls the click handler directly, without a touch
        // gesture.
        rule.onNodeWithText("Delete and reset data").performSemanticsAction(SemanticsActions.OnClick)
        rule.waitIdled { rule.onAllNodesWithText("Delete your account?").fetchSemanticsNodes().isNotEmpty() }
        // The deletion runs only after the dialog is confirmed.
        rule.onNodeWithText("Confirm").performClick()
        waitFor { deleted() }
        assertTrue(deleted())
        assertNull(store.accessToken)
    }

    @Test
    fun resettingTheDataAsksFirstThenStartsANewCharacter() {
        // Reads the id afresh on every call, so later calls see the reset's new character.
        val characterId = { runBlocking { koin.get<AppPreferences>().characterIdFlow.first() } }
        val before = characterId()
        show()
        rule.onNodeWithText("Reset").performSemanticsAction(SemanticsActions.OnClick)
        rule.waitIdled { rule.onAllNodesWithText("Reset data?").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Confirm").performClick()
        // Waits until the reset has written a different character id.
        waitFor { characterId() != before }
        assertNotEquals(before, characterId())
    }
}

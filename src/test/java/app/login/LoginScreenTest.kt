/*
 * Drives the sign-in screen against a local MelsaroServer: the login button starts a WeChat auth
 * request only after the consent icon is clicked, a WeChat reply sent through WXEntryActivity
 * completes the sign-in, and skip leaves without a token. The server address is set as a system
 * property when the test class is constructed, so it is in place before setUp takes
 * WechatLoginManager from Koin. tearDown clears the property, stops Koin and closes the server.
 * The screen's exit callbacks write their names into closed, and each test asserts which exit was
 * taken.
 */
package app.login

import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.network.ServerAddress
import app.payment.AuthCallback
import app.payment.WechatLoginManager
import app.prefs.LocalAuthStore
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import studio.galvelio.melsaro.R
import studio.galvelio.melsaro.wxapi.WXEntryActivity
import stubs.MelsaroServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoginScreenTest {
    @get:Rule
    val rule = createComposeRule()

    private val server = MelsaroServer().start()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val koin get() = GlobalContext.get()
    /**
     * Exit names in the order the callbacks fired, so an assert can tell one exit from two.
     */
    private val closed = mutableListOf<String>()

    init {
        // Runs at construction, before setUp.
        System.setProperty(ServerAddress.PROPERTY, server.baseUrl)
    }

    @Before
    fun setUp() {
        val login = koin.get<WechatLoginManager>()
        rule.setContent {
            // onGithubClick is recorded as "character", the exit a new user takes after signing
            // in.
            showLoginScreen(
                login = { login.requestAuth(object : AuthCallback {}) },
                dismiss = { closed += "dismiss" },
                onSkipClick = { closed += "skip" },
                compactWidth = false,
                onGithubClick = { closed += "character" },
                onShowSettingsSignIn = {},
                onShowPrivacyPolicy = {},
            )
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        System.clearProperty(ServerAddress.PROPERTY)
        server.close()
    }

    @Test
    fun signingInWithWechatNeedsTheConsentThenStoresTheUserAndGoesOnToTheCharacter() {
        val login = koin.get<WechatLoginManager>()
        rule.onNodeWithText(context.getString(R.string.action_login)).performClick()
        rule.waitForIdle()
        // Without consent the click starts no auth request, so authState stays null.
        assertNull(login.authState)

        // The node described as "icon" is the consent toggle; after it is clicked, the same login
        // click sets an authState.
        rule.onNodeWithContentDescription("icon").performClick()
        rule.onNodeWithText(context.getString(R.string.action_login)).performClick()
        rule.waitForIdle()
        assertNotNull(login.authState)
        // WeChat answers through its callback activity with an auth code.
        Robolectric.buildActivity(WXEntryActivity::class.java).create().get()
            .onResp(SendAuth.Resp().apply { code = "auth-code"; state = login.authState })
        // The reply is handled asynchronously, so the test polls until an exit callback has run.
        waitFor { closed.isNotEmpty() }
        // A new user has no character yet.
        assertEquals(listOf("character"), closed)
        // Signing in stored an access token.
        assertNotNull(koin.get<LocalAuthStore>().accessToken)
    }

    @Test
    fun skipLeavesWithoutSigningIn() {
        rule.onNodeWithText(context.getString(R.string.skin_login)).performClick()
        assertEquals(listOf("skip"), closed)
        // Skip records only its own exit and stores no token.
        assertNull(koin.get<LocalAuthStore>().accessToken)
    }

    /**
     * Polls done for up to 10 seconds, each round running main-looper tasks due within 10 ms and
     * then sleeping 10 ms of real time, so posted UI work and background replies can both arrive.
     * On timeout it returns without failing and leaves the failure to the next assert.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }
}

/*
 * UI tests of the VIP screen against a local MelsaroServer stub, reached by a signed-in user
 * through the settings screen. The init block points ServerAddress at the stub through a system
 * property and sets the early-bird offer. setUp replaces the WeChat API with a dynamic proxy that
 * records every sendReq and passes other calls to a real IWXAPI. It signs in by handing an auth
 * response to WXEntryActivity, then navigates MainNavHost to settings and opens the VIP card. The
 * tests cover the products shown, code activation, two payment paths that end without VIP, and the
 * legal links; tearDown stops Koin, clears the property, cancels the scope and closes the server.
 */
package vip

import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.navigation.NavHostController
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import androidx.test.core.app.ApplicationProvider
import feedback.feedbackLocal
import feedback.rememberFeedback
import result.LoggedIn
import app.model.MelsaroToast
import app.navigation.MainNavHost
import app.event.PaymentEvent
import app.network.HttpClientManager
import app.payment.PaymentManager
import app.remote.model.EarlyBirdConfig
import app.network.ServerAddress
import app.payment.AuthCallback
import app.payment.WeChatSdkWrapper
import app.payment.WechatApi
import app.payment.WechatLoginManager
import app.prefs.ChallengeEventBus
import app.prefs.LocalAuthStore
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import studio.galvelio.melsaro.R
import studio.galvelio.melsaro.ui.setting.SettingScreenRoute
import studio.galvelio.melsaro.ui.webview.WebViewScreenRoute
import studio.galvelio.melsaro.wxapi.WXEntryActivity
import studio.galvelio.melsaro.wxapi.WXPayEntryActivity
import studio.melsaro.auth.ui.vip.VipScreenRoute
import stubs.MelsaroServer
import java.time.Duration
import studio.galvelio.melsaro.waitShown

@RunWith(RobolectricTestRunner::class)
class VipScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * The stub starts when the test is constructed, so its baseUrl is known in init.
     */
    private val server = MelsaroServer().start()
    /**
     * Runs the login manager and the tests' async collectors; tearDown cancels it.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val koin get() = GlobalContext.get()
    /**
     * Lazy, so the store is fetched on first use from the Koin context running at that time.
     */
    private val store by lazy { koin.get<LocalAuthStore>() }
    /**
     * Assigned inside the composition in setUp, before any test reads it.
     */
    private lateinit var controller: NavHostController
    /** What the app handed to WeChat: a WeChat app that takes every request. */
    private val sentToWechat = java.util.concurrent.CopyOnWriteArrayList<Any>()

    init {
        // Set in init, before setUp builds the login manager and the UI.
        System.setProperty(ServerAddress.PROPERTY, server.baseUrl)
        // The offer's end is stored in epoch milliseconds; the first test expects its year in the
        // offer text.
        server.offerEnd = java.time.Instant.parse("2030-07-01T12:00:00Z").toEpochMilli()
        // The format string has one %s, which receives the end time; the UI text must start with
        // "Offer ends".
        server.offer = EarlyBirdConfig("Offer ends %s", null, null)
    }

    /** A signed-in user (WeChat answers the sign-in with an auth code) opens the VIP card of the settings screen. */
    @Before
    fun setUp(): Unit = runBlocking {
        val real = WXAPIFactory.createWXAPI(context, "stand-in")
        // Every sendReq is recorded and answered with true without reaching WeChat; args[0] is the
        // request object.
        val api = Proxy.newProxyInstance(IWXAPI::class.java.classLoader, arrayOf(IWXAPI::class.java)) { _, method, args ->
            if (method.name == "sendReq") {
                sentToWechat += args[0]
                true
            } else method.invoke(real, *(args ?: emptyArray()))
        } as IWXAPI
        val wechat = WeChatSdkWrapper(context, api)
        // The manager runs on the test scope and sends through the recording wrapper.
        val login = WechatLoginManager(scope, koin.get(), koin.get(), wechat, koin.get(), store, koin.get())
        // Registered so that the WeChat entry activities and the screens resolve these two
        // instances.
        org.koin.core.context.loadKoinModules(module { single<WechatApi> { wechat }; single { login } })
        login.requestAuth(object : AuthCallback {})
        // Collects the manager's first event while the auth response is delivered below.
        val loggedIn = scope.async { login.eventFlow.first() }
        Robolectric.buildActivity(WXEntryActivity::class.java).create().get()
            .onResp(SendAuth.Resp().apply { code = "auth-code"; state = login.authState })
        // Sign-in has to finish as LoggedIn within 10 seconds.
        assertEquals(LoggedIn, withTimeout(10_000) { loggedIn.await() })
        rule.setContent {
            controller = rememberNavController()
            CompositionLocalProvider(feedbackLocal provides rememberFeedback(false, false)) { MainNavHost(controller) }
        }
        // Navigation has to run on the UI thread.
        rule.runOnUiThread { controller.navigate(SettingScreenRoute) }
        rule.waitShown(hasText(context.getString(R.string.unlock_vip)))
        rule.onNodeWithText(context.getString(R.string.unlock_vip)).performClick()
        // Setup ends once the "Forever" product is shown, so every test starts on a loaded VIP
        // screen.
        waitFor { rule.onAllNodes(hasText("Forever")).fetchSemanticsNodes().isNotEmpty() }
    }

    @After
    fun tearDown() {
        stopKoin()
        System.clearProperty(ServerAddress.PROPERTY)
        scope.cancel()
        server.close()
    }

    @Test
    fun theVipCardOpensTheVipScreenWithTheServersProducts() {
        assertTrue(controller.currentDestination!!.hasRoute(VipScreenRoute::class))
        rule.onNodeWithText("SubscriptionByMonth").assertExists()
        rule.onNodeWithText("Forever").assertExists()
        // The early-bird offer's end, as the server's text gives it.
        rule.onNode(hasText("Offer ends", substring = true) and hasText("2030", substring = true)).assertExists()
    }

    @Test
    fun aRefusedCodeChangesNothing(): Unit = runBlocking {
        val bus: ChallengeEventBus = koin.get()
        // UNDISPATCHED subscribes before the clicks below, so the toast event is not missed.
        val toast = scope.async(start = CoroutineStart.UNDISPATCHED) { bus.countEventsReader.first() }
        rule.onNodeWithText(context.getString(R.string.use_code_to_active_vip)).performScrollTo().performClick()
        rule.onNode(hasSetTextAction()).performTextInput("ANY-CODE")
        rule.onNodeWithText(context.getString(R.string.confirm)).performClick()
        waitFor { toast.isCompleted }
        assertEquals(MelsaroToast(null, R.string.active_failed), toast.await())
        // The user stays signed in (the !! needs tokens) with no VIP type.
        assertNull(store.tokensFlow.first()!!.vipType)
        rule.onNodeWithText("SubscriptionByMonth").assertExists()
    }

    @Test
    fun aWeChatPaymentTheServerDoesNotConfirmLeavesTheUserWithoutVipAndAsksToCheckAgain(): Unit = runBlocking {
        rule.onNodeWithText(context.getString(R.string.pay_method_wechat)).performClick()
        // The purchase button shows the selected product's price (the first product's).
        rule.onNode(hasText("12") and hasClickAction() and !hasText("SubscriptionByMonth")).performClick()
        // The proxy has recorded a PayReq once the app asks WeChat to pay.
        waitFor { sentToWechat.any { it is PayReq } }
        // WeChat reports the payment done; the server keeps the order unpaid through all of its status checks.
        Robolectric.buildActivity(WXPayEntryActivity::class.java).create().get().onResp(PayResp().apply { errCode = 0 })
        val title = context.getString(R.string.query_pay_result_failed_dialog_title)
        // A longer wait, because the app checks the order status with the server several times
        // before it shows the failure dialog.
        waitFor(20_000) { rule.onAllNodes(hasText(title)).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText(title).assertExists()
        // Asks the server directly, and then the local store, whether VIP was granted.
        assertNull(koin.get<HttpClientManager>().getUserInfo()!!.vipType)
        assertNull(store.tokensFlow.first()!!.vipType)
    }

    @Test
    fun theTermsAndPrivacyLinksOpenTheirWebPages() {
        // Both links are checked in turn, returning to the VIP screen between them.
        for (title in listOf(R.string.terms_of_service, R.string.privacy_agreement).map(context::getString)) {
            rule.onNodeWithText(title).performScrollTo().performClick()
            waitFor { controller.currentDestination!!.hasRoute(WebViewScreenRoute::class) }
            // The web page's title is the link's own text.
            assertEquals(title, controller.currentBackStackEntry!!.toRoute<WebViewScreenRoute>().title)
            rule.runOnUiThread { controller.popBackStack() }
            waitFor { controller.currentDestination!!.hasRoute(VipScreenRoute::class) }
        }
    }

    @Test
    fun theTermsOfServiceLinkOpensTheTermsPage() {
        rule.onNodeWithText(context.getString(R.string.terms_of_service)).performScrollTo().performClick()
        waitFor { controller.currentDestination!!.hasRoute(WebViewScreenRoute::class) }
        // The route carries the URL encoded, so it is decoded before comparing.
        val url = Uri.decode(controller.currentBackStackEntry!!.toRoute<WebViewScreenRoute>().url)
        assertEquals(context.getString(R.string.terms_of_service_url), url)
    }

    @Test
    fun anAlipayPaymentWithoutTheAlipayAppFailsAndLeavesTheUserWithoutVip(): Unit = runBlocking {
        val payments = koin.get<PaymentManager>().paymentEvents
        // Subscribes before the click, so the Failed event is not missed.
        val failed = scope.async(start = CoroutineStart.UNDISPATCHED) { payments.first { it is PaymentEvent.Failed } }
        // Alipay is the preselected way to pay; the purchase bar shows without scrolling.
        rule.onNode(hasText("12") and hasClickAction() and !hasText("SubscriptionByMonth")).assertIsDisplayed().performClick()
        waitFor(20_000) { failed.isCompleted }
        // The failure carries the pay_failed message.
        assertEquals(PaymentEvent.Failed(context.getString(R.string.pay_failed)), failed.await())
        assertNull(koin.get<HttpClientManager>().getUserInfo()!!.vipType)
        assertNull(store.tokensFlow.first()!!.vipType)
    }

    /**
     * Unlike StoreTabTest's version, each loop also sleeps 10 ms of real time, so work on
     * Dispatchers.IO can progress; on timeout it returns without failing.
     */
    private fun waitFor(millis: Long = 10_000, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }
}

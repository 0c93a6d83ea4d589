package app.network

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.melsaro.util.LocalizedStringProvider
import app.payment.AuthCallback
import app.payment.PaymentApiClient
import app.payment.WeChatSdkWrapper
import app.payment.WechatApi
import app.payment.WechatLoginManager
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import result.AccountDeleted
import result.LoggedIn
import studio.galvelio.melsaro.wxapi.WXEntryActivity
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.okio.OkioStorage
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.character.UserMessageRepository
import app.model.LoginEvent
import app.prefs.AppPreferences
import app.prefs.ChallengeEventBus
import app.prefs.LocalAuthStore
import app.prefs.PrefsMarker
import app.remote.model.Ok
import app.remote.model.PullAllDataRequest
import app.remote.model.PushAllDataRequest
import app.remote.model.TorriViaDamageLogDTO
import app.remote.model.TradeStatus
import java.util.UUID
import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import okio.FileSystem
import okio.Path.Companion.toOkioPath
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import stubs.MelsaroServer
import studio.melsaro.data.repository.local.message.UserMessageOkioSerializer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HttpClientManagerTest {
    @get:Rule val tmp = TemporaryFolder()

    private val server = MelsaroServer().start()
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val events = ChallengeEventBus(scope)
    private val store by lazy {
        LocalAuthStore(UserMessageRepository(DataStoreFactory.create(
            OkioStorage(FileSystem.SYSTEM, UserMessageOkioSerializer) { tmp.root.resolve("user.pb").toOkioPath() },
            scope = scope
        )))
    }
    private val manager by lazy {
        System.setProperty(ServerAddress.PROPERTY, server.baseUrl)
        HttpClientManager(
            Json { ignoreUnknownKeys = true }, store, events,
            AppPreferences(PreferenceDataStoreFactory.create(scope = scope) { tmp.root.resolve("s.preferences_pb") }),
            object : PrefsMarker {}
        )
    }

    @After
    fun tearDown() {
        stopKoin()
        System.clearProperty(ServerAddress.PROPERTY)
        scope.cancel()
        server.close()
    }

    /** WeChat answers the sign-in request by calling the callback activity with an auth code. */
    private suspend fun signIn(code: String): WechatLoginManager {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val wechat = WeChatSdkWrapper(context, WXAPIFactory.createWXAPI(context, "stand-in"))
        val login = WechatLoginManager(
            scope, events, LocalizedStringProvider(context), wechat, PaymentApiClient(manager), store,
            AppPreferences(PreferenceDataStoreFactory.create(scope = scope) { tmp.root.resolve("l.preferences_pb") })
        )
        stopKoin()
        startKoin { modules(module { single<WechatApi> { wechat }; single { login } }) }
        login.requestAuth(object : AuthCallback {})
        val loggedIn = scope.async { login.eventFlow.first() }
        Robolectric.buildActivity(WXEntryActivity::class.java).create().get()
            .onResp(SendAuth.Resp().apply { this.code = code; state = login.authState })
        assertEquals(LoggedIn, withTimeout(10_000) { loggedIn.await() })
        return login
    }

    @Test
    fun signInThroughWeChatThenAnExpiredAccessTokenIsRefreshedOn401() = runBlocking {
        signIn("auth-code-1")
        val first = store.accessToken!!
        assertEquals(store.tokensFlow.first()!!.id, manager.getUserInfo()?.id)

        server.advanceClock(MelsaroServer.ACCESS_TTL + 1)
        assertEquals(store.tokensFlow.first()?.id, manager.getUserInfo()?.id)
        assertNotEquals(first, store.accessToken)
    }

    @Test
    fun aRefusedRefreshClearsTheTokensAndAsksForSignIn() = runBlocking {
        signIn("auth-code-2")
        val loginEvent = async { withTimeout(10_000) { events.messageEventsReader.first() } }
        server.advanceClock(MelsaroServer.REFRESH_TTL + 1)

        assertNull(manager.getUserInfo())
        assertNull(store.accessToken)
        assertEquals(LoginEvent, loginEvent.await())
    }

    @Test
    fun ordersStayUnpaidAndTheActivationCodeIsRefused() = runBlocking {
        signIn("auth-code-3")
        assertEquals(listOf(true, true), manager.getChinaProducts()!!.products.map { it.buttonEnable })
        val alipay = manager.createAlipayOrder(1, "2.1.0", "tencent")!!
        val wechat = manager.createWechatOrder(2, "2.1.0", "tencent")!!

        assertEquals(TradeStatus.WaitBuyerPay, manager.getTradeStatus(alipay.outTradeNo))
        assertEquals(TradeStatus.WaitBuyerPay, manager.getTradeStatus(wechat.outTradeNo))
        assertFalse(manager.activateCode("ANY-CODE"))
        assertNull(manager.getUserInfo()!!.vipType)
    }

    @Test
    fun pushedDamageIsPulledBackAndRanksTheUserInTheMonthsBoss() = runBlocking {
        signIn("auth-code-4")
        val challenge = manager.getOngoingTorriVia().challengeId!!
        val log = TorriViaDamageLogDTO(UUID.randomUUID(), UUID.randomUUID(), challenge,
            Instant.fromEpochMilliseconds(1_000), LocalDate(2026, 12, 1), 120, null, "c1")
        manager.syncPush(PushAllDataRequest("c1", "install", null, emptyList(), emptyList(), emptyList(), emptyList(),
            emptyList(), null, null, listOf(log), emptyList(), emptyList(), emptyList()))

        assertEquals(listOf(log), manager.syncPull(PullAllDataRequest(null, "install", false, "c1")).torriViaDamageLogs)
        val top = manager.getTorriViaTopRanking(challenge, 10)
        assertEquals(1L to 120L, top.ranking to top.rankingList.single().totalDamage)
        assertEquals(challenge, manager.getTorriViaDetail(challenge)!!.id)
        assertEquals(Ok, manager.getSystemTimeStatus())
    }

    @Test
    fun signOutAndAccountDeletionEndTheSession() = runBlocking {
        signIn("auth-code-5").runAuthFlow()
        assertNull(store.accessToken)
        assertNull(manager.getUserInfo())

        val login = signIn("auth-code-6")
        val deleted = scope.async { login.eventFlow.first() }
        login.deleteAccount("auth-code-6")
        assertEquals(AccountDeleted, withTimeout(10_000) { deleted.await() })
        assertNull(store.accessToken)
    }
}

/*
 * Exercises HttpClientManager and the components built on it against a local MelsaroServer. The
 * tests cover WeChat sign-in and token refresh, sign-out and account deletion, orders and
 * payments, boss damage sync and rankings, WorkManager sync scheduling, profile refresh and the
 * client's handling of response statuses. Every test first calls signIn, which makes
 * WechatLoginManager request auth and then delivers WeChat's answer through WXEntryActivity.
 * Objects come lazily from the global Koin graph, and scope runs the listeners that await events.
 * tearDown stops Koin, clears the server address, cancels scope and closes the server.
 */
package app.network

import androidx.test.core.app.ApplicationProvider
import app.payment.AuthCallback
import app.payment.WechatLoginManager
import app.payment.PaymentManager
import app.data.entity.TorriViaDamageLogEntity
import app.prefs.TorriViaDamageLogRepository
import sync2.SyncAllDataUseCase2
import sync2.SyncAllDataUseCase
import androidx.paging.LoadType
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import app.data.entity.TorriViaRankingEntity
import app.data.entity.TorriViaRankingRemoteKeysEntity
import app.mapper.CharacterCustomizationMapper
import app.sync.BossRankingLoader
import org.junit.Assert.assertTrue
import studio.melsaro.data.repository.local.AppDataBase
import app.event.PaymentEvent
import app.prefs.AppPreferences
import com.tencent.mm.opensdk.modelpay.PayResp
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import studio.galvelio.melsaro.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import result.AccountDeleted
import result.LoggedIn
import studio.galvelio.melsaro.wxapi.WXEntryActivity
import app.model.LoginEvent
import app.prefs.ChallengeEventBus
import app.prefs.LocalAuthStore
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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import stubs.MelsaroServer
import android.app.Activity
import android.os.Looper
import com.alipay.sdk.app.PayTask
import io.ktor.client.HttpClient
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respondError
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.get
import io.ktor.http.HttpStatusCode
import studio.galvelio.melsaro.R
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.startup.StartupWork
import kotlinx.coroutines.delay
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HttpClientManagerTest {
    private val server = MelsaroServer().start()
    /**
     * SupervisorJob keeps one failed listener from cancelling the others; tearDown cancels the
     * whole scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    // The program's own objects, as the started application's Koin graph makes them.
    private val koin get() = org.koin.core.context.GlobalContext.get()
    /**
     * Lazy, so each object is taken from the Koin graph on first use within a test.
     */
    private val events by lazy { koin.get<ChallengeEventBus>() }
    private val store by lazy { koin.get<LocalAuthStore>() }
    private val manager by lazy { koin.get<HttpClientManager>() }

    init {
        System.setProperty(ServerAddress.PROPERTY, server.baseUrl)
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
        val login = koin.get<WechatLoginManager>()
        login.requestAuth(object : AuthCallback {})
        // The first login event is awaited in a separate coroutine, started before the reply is
        // delivered.
        val loggedIn = scope.async { login.eventFlow.first() }
        Robolectric.buildActivity(WXEntryActivity::class.java).create().get()
            .onResp(SendAuth.Resp().apply { this.code = code; state = login.authState })
        // Fails after 10 seconds without an event, and fails if the first event is not LoggedIn.
        assertEquals(LoggedIn, withTimeout(10_000) { loggedIn.await() })
        return login
    }

    /** The user's damage to the month's boss, pushed as the sync push sends it. */
    private suspend fun pushDamage(damage: Long): TorriViaDamageLogDTO {
        // The challenge id comes from the server's ongoing TorriVia. The timestamp and date are
        // fixed, and only the damage varies.
        val log = TorriViaDamageLogDTO(UUID.randomUUID(), UUID.randomUUID(), manager.getOngoingTorriVia().challengeId!!,
            Instant.fromEpochMilliseconds(1_000), LocalDate(2026, 12, 1), damage, null, "c1")
        // Only the damage log list is filled; the other lists are empty and the optional fields
        // null.
        manager.syncPush(PushAllDataRequest("c1", "install", null, emptyList(), emptyList(), emptyList(), emptyList(),
            emptyList(), null, null, listOf(log), emptyList(), emptyList(), emptyList()))
        return log
    }

    /** An unsynced damage log in the device's database. */
    private suspend fun storeDamage() = TorriViaDamageLogEntity(UUID.randomUUID(), UUID.randomUUID(),
        manager.getOngoingTorriVia().challengeId!!, Instant.fromEpochMilliseconds(1_000), LocalDate(2026, 12, 1), 70, null, true, "")
        .also { koin.get<AppDataBase>().bossDamageLogDao().upsert(it) }

    @Test
    fun signInThroughWeChatThenAnExpiredAccessTokenIsRefreshedOn401() = runBlocking {
        signIn("auth-code-1")
        // Kept to compare with the token after the refresh.
        val first = store.accessToken!!
        assertEquals(store.tokensFlow.first()!!.id, manager.getUserInfo()?.id)

        // Past the access token's lifetime the server rejects that token with 401. The manager
        // refreshes and retries, so the same user comes back and the stored token changes.
        server.advanceClock(MelsaroServer.ACCESS_TTL + 1)
        assertEquals(store.tokensFlow.first()?.id, manager.getUserInfo()?.id)
        assertNotEquals(first, store.accessToken)
    }

    @Test
    fun aRefusedRefreshClearsTheTokensAndAsksForSignIn() = runBlocking {
        signIn("auth-code-2")
        // Listens for the first message event before the refresh token expires.
        val loginEvent = async { withTimeout(10_000) { events.messageEventsReader.first() } }
        server.advanceClock(MelsaroServer.REFRESH_TTL + 1)

        // The call returns null rather than throwing; the tokens are cleared and LoginEvent is
        // sent.
        assertNull(manager.getUserInfo())
        assertNull(store.accessToken)
        assertEquals(LoginEvent, loginEvent.await())
    }

    @Test
    fun ordersStayUnpaidAndTheActivationCodeIsRefused() = runBlocking {
        signIn("auth-code-3")
        // Both products are enabled for a signed-in user.
        assertEquals(listOf(true, true), manager.getChinaProducts()!!.products.map { it.buttonEnable })
        // The product numbers, version and channel strings used here recur in the payment tests.
        val alipay = manager.createAlipayOrder(1, "2.1.0", "tencent")!!
        val wechat = manager.createWechatOrder(2, "2.1.0", "tencent")!!

        // Without markPaid, the server keeps both orders waiting for the buyer's payment.
        assertEquals(TradeStatus.WaitBuyerPay, manager.getTradeStatus(alipay.outTradeNo))
        assertEquals(TradeStatus.WaitBuyerPay, manager.getTradeStatus(wechat.outTradeNo))
        assertFalse(manager.activateCode("ANY-CODE"))
        // The refused code gives no VIP.
        assertNull(manager.getUserInfo()!!.vipType)
    }

    @Test
    fun pushedDamageIsPulledBackAndRanksTheUserInTheMonthsBoss() = runBlocking {
        signIn("auth-code-4")
        val log = pushDamage(120)
        val challenge = log.challengeId

        // The pull returns the pushed log unchanged.
        assertEquals(listOf(log), manager.syncPull(PullAllDataRequest(null, "install", false, "c1")).torriViaDamageLogs)
        val top = manager.getTorriViaTopRanking(challenge, 10)
        // As the only one to push damage, the user ranks 1 with the 120 damage pushed.
        assertEquals(1L to 120L, top.ranking to top.rankingList.single().totalDamage)
        assertEquals(challenge, manager.getTorriViaDetail(challenge)!!.id)
        assertEquals(Ok, manager.getSystemTimeStatus())
        // The nickname review: the server refuses a name with a blocked word.
        val review = koin.get<app.helper.PresetNameUniquenessChecker>()
        // "admin1" is refused and "Bob" accepted, checked in that order.
        assertEquals(listOf(false, true), listOf(review.ensurePresetNameUnique("admin1"), review.ensurePresetNameUnique("Bob")))
    }

    @Test
    fun signOutAndAccountDeletionEndTheSession() = runBlocking {
        // On a signed-in manager runAuthFlow signs out: afterwards no token is stored and the user
        // info is null.
        signIn("auth-code-5").runAuthFlow()
        assertNull(store.accessToken)
        assertNull(manager.getUserInfo())

        val login = signIn("auth-code-6")
        // Listens before the deletion so the AccountDeleted event can be awaited.
        val deleted = scope.async { login.eventFlow.first() }
        login.deleteAccount("auth-code-6")
        assertEquals(AccountDeleted, withTimeout(10_000) { deleted.await() })
        assertNull(store.accessToken)
    }

    @Test
    fun aWeChatPaidOrderWhoseStatusStaysUnpaidLeavesTheUserWithoutVip() = runBlocking {
        signIn("auth-code-7")
        val payments = koin.get<PaymentManager>()
        // UNDISPATCHED runs the collector up to its first suspension at once, so it is subscribed
        // before payWithWeChat emits; take(4) ends the collection after four events.
        val seen = scope.async(start = CoroutineStart.UNDISPATCHED) { payments.paymentEvents.take(4).toList() }
        payments.payWithWeChat(2, "2.1.0", "tencent")
        // errCode 0 is WeChat's success code. The flow then queries the order, which the server
        // still reports unpaid.
        Robolectric.buildActivity(WXPayEntryActivity::class.java).create().get().onResp(PayResp().apply { errCode = 0 })

        val events = withTimeout(20_000) { seen.await() }
        // The payment flow stored the order id it queried.
        val orderId = koin.get<AppPreferences>().dataStore.data.first()[AppPreferences.LAST_ORDER_ID]!!
        // The client reports success, then queries the order and fails on the unpaid status.
        assertEquals(listOf(PaymentEvent.Started, PaymentEvent.Succeeded, PaymentEvent.Querying, PaymentEvent.QueryResultFailed(orderId)), events)
        assertEquals(TradeStatus.WaitBuyerPay, manager.getTradeStatus(orderId))
        assertNull(manager.getUserInfo()!!.vipType)
    }

    @Test
    fun anAlipayPaymentTheServerConfirmsMakesTheUserAVip() = runBlocking {
        signIn("auth-code-13")
        val payments = koin.get<PaymentManager>()
        // Ends on Finished or on any Failed, whichever comes first.
        val done = scope.async(start = CoroutineStart.UNDISPATCHED) { payments.paymentEvents.first { it == PaymentEvent.Finished || it is PaymentEvent.Failed } }
        // The user pays in Alipay, which answers with its signed trade response.
        val alipay = object : PayTask(Robolectric.buildActivity(Activity::class.java).get()) {
            override fun payV2(orderInfo: String, showLoading: Boolean): Map<String, String> {
                // Takes the order number after out_trade_no= in the order string and marks that
                // order paid on the server.
                server.markPaid(orderInfo.substringAfter("out_trade_no="))
                // 9000 is Alipay's success status, and the trade response reports success too.
                return mapOf("resultStatus" to "9000", "memo" to "", "result" to
                    """{"alipay_trade_app_pay_response":{"code":"10000","msg":"Success"},"sign":"s","sign_type":"RSA2"}""")
            }
        }
        payments.payWithAlipay(alipay, 1, "2.1.0", "tencent")

        assertEquals(PaymentEvent.Finished, withTimeout(20_000) { done.await() })
        // The server's VIP type is non-null and is now stored with the tokens.
        assertEquals(manager.getUserInfo()!!.vipType!!, store.tokensFlow.first()!!.vipType)
    }

    @Test
    fun theRankingLoaderStoresAPageAndItsKeysThenReachesTheEnd() = runBlocking {
        signIn("auth-code-8")
        val challenge = pushDamage(80).challengeId
        val database = koin.get<AppDataBase>()
        val loader = BossRankingLoader(challenge, manager, CharacterCustomizationMapper(koin.get(), koin.get()), database)
        // An empty paging state with a page size of 50 and no anchor.
        val empty = PagingState<Int, TorriViaRankingEntity>(emptyList(), null, PagingConfig(50), 0)

        // REFRESH loads page 1 from the server and stores its one row; the end is not yet
        // reported.
        val refreshed = loader.load(LoadType.REFRESH, empty) as RemoteMediator.MediatorResult.Success
        assertFalse(refreshed.endOfPaginationReached)
        assertEquals(1, database.achievementDao().countRankings())
        val row = manager.getTorriViaRanking(1, 50, challenge).single().let { CharacterCustomizationMapper.mapTorriViaRanking(challenge, it) }
        // The row's keys record no previous page and 2 as the next page.
        assertEquals(TorriViaRankingRemoteKeysEntity(row.id, null, 2), database.torriViaRankingRemoteKeysDao().getRemoteKeysById(row.id))

        // A state holding that row as one loaded page, with next key 2.
        val loaded = PagingState(listOf(PagingSource.LoadResult.Page(listOf(row), null, 2)), null, PagingConfig(50), 0)
        // Appending from that page and prepending both report the end.
        assertEquals(true, (loader.load(LoadType.APPEND, loaded) as RemoteMediator.MediatorResult.Success).endOfPaginationReached)
        assertEquals(true, (loader.load(LoadType.PREPEND, loaded) as RemoteMediator.MediatorResult.Success).endOfPaginationReached)
        System.setProperty(ServerAddress.PROPERTY, "http://127.0.0.1:1/service")
        assertTrue(loader.load(LoadType.REFRESH, empty) is RemoteMediator.MediatorResult.Error)
    }

    @Test
    fun theSyncPushSendsWhatChangedThenThePullRestoresItOnAnotherDevice() = runBlocking {
        signIn("auth-code-9")
        val prefs = koin.get<AppPreferences>()
        val damage = koin.get<TorriViaDamageLogRepository>()
        val push = koin.get<SyncAllDataUseCase2>()
        val log = storeDamage()

        // The first push sends the stored log and stores its lastSyncTime as the global sync time.
        // Afterwards no log is newer than that time, and a second push with nothing changed
        // returns null.
        val sent = push()!!
        assertEquals(sent.lastSyncTime, prefs.dataStore.data.first()[AppPreferences.globalLastSyncTime])
        assertEquals(emptyList<Any>(), damage.getBossDamageLogs(sent.lastSyncTime, ""))
        assertNull(push())

        // Another device: no rows, never synced. Its pull takes the server's data.
        koin.get<AppDataBase>().openHelper.writableDatabase.execSQL("DELETE FROM boss_challenge_damage_log_entity")
        // With the damage table emptied and the sync time cleared, this device looks like a fresh
        // install.
        prefs.updateGlobalLastSyncTime(null)
        // The pull returns the same sync time as the push and restores the one log.
        assertEquals(sent.lastSyncTime, koin.get<SyncAllDataUseCase>().execute()!!.latestSyncTime)
        assertEquals(listOf(log.id), damage.getBossDamageLogs(null, "").map { it.id })
        assertEquals(emptyList<Any>(), damage.getBossDamageLogs(sent.lastSyncTime, ""))
        assertEquals(sent.lastSyncTime, prefs.dataStore.data.first()[AppPreferences.globalLastSyncTime])
        // The pull also records the signed-in user as the sync user.
        assertEquals(store.tokensFlow.first()!!.id, prefs.dataStore.data.first()[AppPreferences.syncUserId])
    }

    @Test
    fun forAVipTheStartSchedulesTheSyncAndWorkManagerRunsItAgainstTheServer() = runBlocking {
        signIn("auth-code-10")
        val log = storeDamage()
        // Signed in without VIP: no sync is scheduled.
        assertFalse(koin.get<app.sync2.SyncWorkManager>().checkVipAndSchedule())
        // Paying an order on the server and saving the fresh user info makes the stored user a
        // VIP.
        server.markPaid(manager.createWechatOrder(2, "2.1.0", "tencent")!!.outTradeNo)
        store.saveUserSettings(manager.getUserInfo()!!)

        // What the application starts with: the one-time sync, then the periodic one.
        StartupWork().run(0)
        val work = WorkManager.getInstance(ApplicationProvider.getApplicationContext())
        // Polls every 20 ms, idling the main looper, until the one-time unique work has succeeded,
        // for at most 20 seconds.
        withTimeout(20_000) {
            while (work.getWorkInfosForUniqueWork("SYNC_ALL_DATA_ONE_TIME").get().singleOrNull()?.state != WorkInfo.State.SUCCEEDED) {
                shadowOf(Looper.getMainLooper()).idle()
                delay(20)
            }
        }
        // The periodic sync repeats every 15 minutes.
        assertEquals(15 * 60_000L, work.getWorkInfosForUniqueWork("SYNC_TASK_LOG_PERIOD").get().single().periodicityInfo!!.repeatIntervalMillis)
        // The worker's run pushed the stored log, so the server returns it.
        assertEquals(listOf(log.id), manager.syncPull(PullAllDataRequest(null, "install", false, "c1")).torriViaDamageLogs.map { it.id })
    }

    @Test
    fun refreshingTheUserInfoStoresTheServersProfile() = runBlocking {
        signIn("auth-code-11")
        val local = koin.get<app.character.UserMessageRepository>().dataStore
        // A stale name, so the check shows that the refresh wrote over it.
        local.updateData { it.copy(username = "old") }
        koin.get<app.helper.UpdateUserInfoUseCase>().updateUserInfo()
        assertEquals(manager.getUserInfo()!!.nickname, local.data.first().username)
    }

    @Test
    fun aRateLimitedProductRequestShowsTheNoticeAndA440RefreshesTheUserInfo() = runBlocking {
        signIn("auth-code-12")
        // The server now reports the user as a VIP, while the stored tokens do not yet carry it.
        server.markPaid(manager.createWechatOrder(2, "2.1.0", "tencent")!!.outTradeNo)
        // The program's own client configuration, over an engine that answers 429 for products and 440 else.
        val client = HttpClient(MockEngine { request ->
            respondError(if (request.url.encodedPath.contains("/order/products")) HttpStatusCode.TooManyRequests else HttpStatusCode(440, ""))
        }, ClientConfigBlock(manager))
        // Listens for the count event before the 429 arrives.
        val notice = scope.async(start = CoroutineStart.UNDISPATCHED) { events.countEventsReader.first() }

        // The 429 still reaches the caller as ClientRequestException, and the client configuration
        // also posts the too-many-requests notice.
        assertTrue(runCatching { client.get("${manager.baseUrl}/order/products/v2/1/en") }.exceptionOrNull() is ClientRequestException)
        assertEquals(R.string.request_too_many_times, withTimeout(10_000) { notice.await() }.resId)
        // The 429 did not refresh the stored VIP type.
        assertNull(store.tokensFlow.first()!!.vipType)
        // The 440 answer on another path makes the client fetch and store the user info; the
        // call's own failure is ignored.
        runCatching { client.get("${manager.baseUrl}/ranking") }
        assertEquals(manager.getUserInfo()!!.vipType!!, store.tokensFlow.first()!!.vipType)
    }
}

package settings

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performScrollToNode
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.network.HttpClientManager
import app.network.ServerAddress
import app.payment.PaymentManager
import app.payment.WechatLoginManager
import app.model.TaskDefaults
import app.prefs.AppPreferences
import app.prefs.LocalAuthStore
import app.prefs.TaskDao
import app.session.TaskCreator
import com.tencent.mm.opensdk.modelmsg.SendAuth
import java.util.UUID
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import studio.galvelio.melsaro.MainActivity
import studio.galvelio.melsaro.onboardedBefore
import studio.galvelio.melsaro.waitIdled
import studio.galvelio.melsaro.waitShown
import studio.galvelio.melsaro.wxapi.WXEntryActivity
import stubs.MelsaroServer
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** The account and settings screens in the started program, signed in through WeChat's answer against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AccountSettingsTest {
    private val server = MelsaroServer().start()

    init {
        System.setProperty(ServerAddress.PROPERTY, server.baseUrl)
    }

    private val rule = createAndroidComposeRule<MainActivity>()

    /** A user past the first start, whose character is set up, so signing in goes back to where it began. */
    @get:Rule
    val chain = onboardedBefore(rule)

    private val koin get() = GlobalContext.get()
    private val store get() = koin.get<LocalAuthStore>()

    @After
    fun tearDown() {
        stopKoin()
        System.clearProperty(ServerAddress.PROPERTY)
        server.close()
    }

    /** Opens the settings screen by the home screen's entry. */
    private fun openSettings() {
        rule.waitShown(hasText(rule.activity.getString(studio.galvelio.melsaro.R.string.today_complete_tasks)))
        rule.onNodeWithText(rule.activity.getString(studio.galvelio.melsaro.R.string.setting)).performClick()
        rule.waitShown(hasText("Manage account"))
    }

    /** Settings' "Log in" opens the login screen, whose skip button reads as one; consent, Log in, and WeChat answers with a code. */
    private fun signInFromSettings() {
        rule.waitShown(hasText("Log in"))
        rule.onNodeWithText("Log in").performClick()
        rule.waitShown(hasText("Skip login"))
        rule.onNodeWithContentDescription("icon").performClick()
        rule.onNodeWithText("Log in").performClick()
        val login = koin.get<WechatLoginManager>()
        rule.waitIdled { login.authState != null }
        // WeChat's answer comes to its callback activity on the main thread; the login screen then closes on it.
        Robolectric.buildActivity(WXEntryActivity::class.java).create().get()
            .onResp(SendAuth.Resp().apply { code = "auth-code"; state = login.authState })
        rule.waitShown(hasText("View"))
    }

    private fun openAccount() {
        rule.onNodeWithText("View").performClick()
        rule.waitShown(hasText("Account ID"))
    }

    /** Waits until the one-time sync that opening settings starts has run, other than [before]; its id. */
    private fun waitSynced(before: UUID?): UUID {
        val work = WorkManager.getInstance(rule.activity)
        fun done() = work.getWorkInfosForUniqueWork("SYNC_ALL_DATA_ONE_TIME").get().singleOrNull()
            ?.takeIf { it.id != before && it.state == WorkInfo.State.SUCCEEDED }
        rule.waitIdled(20_000) { done() != null }
        return done()!!.id
    }

    @Test
    fun aMonthlyVipShowsItsEndAndSurvivalModeStaysOnThroughTheSyncThatSettingsStarts() {
        // WorkManager outlives each test's application in this JVM: a sync an earlier test left running would keep the
        // one that settings starts (unique work, kept while one runs) from ever starting.
        WorkManager.getInstance(rule.activity).cancelUniqueWork("SYNC_ALL_DATA_ONE_TIME").result.get()
        openSettings()
        signInFromSettings()
        // A monthly subscription (product 1) that the server confirms; the app takes it up as after WeChat Pay's answer.
        runBlocking {
            val order = koin.get<HttpClientManager>().createWechatOrder(1, "2.1.0", "tencent")!!.outTradeNo
            server.markPaid(order)
            koin.get<PaymentManager>().requestTradeStatus(order)
        }
        rule.waitShown(hasText(LocalDate.now().plusMonths(1).format(DateTimeFormatter.ofPattern("yyyy/MM/dd")), substring = true))
        // Settings opened again by a VIP starts the first sync.
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        openSettings()
        val firstSync = waitSynced(null)

        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Survival mode off"))
        rule.onNodeWithText("Survival mode off").performClick()
        rule.waitShown(isToggleable())
        rule.onNode(isToggleable()).performClick()
        val enabled = { runBlocking { koin.get<AppPreferences>().isEnableSurvivalMode() } }
        rule.waitIdled { enabled() }
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        waitSynced(firstSync)
        assertTrue(enabled())
        rule.waitShown(hasText("Survival mode on"))
    }

    @Test
    fun afterSigningOutSettingsOffersTheLoginInsteadOfTheOldAccount() {
        openSettings()
        signInFromSettings()
        openAccount()
        rule.onAllNodesWithText("Log out")[1].performClick()
        rule.waitShown(hasText("Manage account"))
        rule.waitShown(hasText("Log in"))
        assertNull(runBlocking { store.tokensFlow.first() })
        rule.onNodeWithText("Log in").performClick()
        rule.waitShown(hasText("Skip login"))
    }

    @Test
    fun deletingTheAccountResetsTheLocalDataAndClosesTheAccountScreen() {
        val characterId = { runBlocking { koin.get<AppPreferences>().characterIdFlow.first() } }
        val first = characterId()!!
        runBlocking {
            val creator = TaskCreator(koin.get(), koin.get<TaskDao>())
            for (title in listOf("run", "read")) creator.createTask(TaskDefaults.DEFAULT.copy(id = UUID.randomUUID(), title = title, characterId = first, torriViaId = null, bossImage = null))
        }
        rule.waitShown(hasText("0/2"))
        openSettings()
        signInFromSettings()
        val before = characterId()
        openAccount()
        rule.onNodeWithText("Delete and reset data").performSemanticsAction(SemanticsActions.OnClick)
        rule.waitShown(hasText("Delete your account?"))
        rule.onNodeWithText("Confirm").performClick()
        rule.waitIdled { characterId() != before && rule.onAllNodesWithText("Manage account").fetchSemanticsNodes().isNotEmpty() }
        assertNotEquals(before, characterId())
        rule.waitShown(hasText("Log in"))
        // Back home, "Done today" counts the new character's tasks: none.
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.waitShown(hasText("0/0"))
    }

    @Test
    fun theSoundEffectsRowOpensTheAudioVolumeScreen() {
        openSettings()
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Sound effects"))
        rule.onNode(hasText("Sound effects") and hasClickAction()).performClick()
        rule.waitShown(hasText("Tap - 100"))
    }
}

package settings

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performScrollToNode
import app.network.ServerAddress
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

/** The account and settings jobs in the started program, signed in through WeChat's answer against the stand-in server. */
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

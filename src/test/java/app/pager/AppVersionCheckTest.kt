package app.pager

import android.content.Intent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.datastore.preferences.core.edit
import app.network.ServerAddress
import app.prefs.AppPreferences
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
import studio.galvelio.melsaro.waitShown

/** The start job's version check against the stand-in server, with the privacy policy agreed before MainActivity starts. */
abstract class VersionCheckStart(private val alerted: Int?) {
    val server = MelsaroServer().start()
    val prefs = GlobalContext.get().get<AppPreferences>()
    val rule = createAndroidComposeRule<MainActivity>()
    private val gate = java.util.concurrent.CountDownLatch(1).also { server.versionGate = it }

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() = runBlocking<Unit> {
            System.setProperty(ServerAddress.PROPERTY, server.baseUrl)
            prefs.dataStore.edit {
                it[AppPreferences.hasAgreePrivacyPolicy] = true
                // The version code already announced to the user.
                alerted?.let { code -> it[AppPreferences.versionCodeHasBeenAlert] = code }
            }
        }
    }).around(rule)

    @After
    fun tearDown() {
        gate.countDown()
        stopKoin()
        System.clearProperty(ServerAddress.PROPERTY)
        server.close()
    }

    /**
     * The bus keeps no event for a screen that is not collecting yet, so the server answers the
     * check once the main screen shows.
     */
    fun answerOnceTheScreenShows() {
        rule.waitShown(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), 30_000)
        gate.countDown()
    }

    fun alertedCode() = runBlocking { prefs.dataStore.data.first()[AppPreferences.versionCodeHasBeenAlert] }
}

@RunWith(RobolectricTestRunner::class)
class AppVersionCheckTest : VersionCheckStart(41) {
    init {
        server.versionCode = 42
        server.versionName = "2.2.0"
    }

    @Test
    fun aNewerVersionShowsTheUpdateDialogAndStoresItsCodeAndUpdateNowOpensTheAppMarket() {
        answerOnceTheScreenShows()
        rule.waitShown(hasText("New version 2.2.0"))
        assertTrue(rule.onAllNodes(hasText("Not now")).fetchSemanticsNodes().isNotEmpty())
        rule.waitIdled { alertedCode() == 42 }
        // "Update now" closes the dialog and sends StartupEvent from the bus's own threads; the main
        // screen's collector takes it on the main looper, which only an idle runs here.
        rule.onNodeWithText("Update now").performClick()
        rule.waitIdled { rule.onAllNodes(hasText("Update now")).fetchSemanticsNodes().isEmpty() }
        val started = shadowOf(rule.activity.application)
        rule.waitIdled {
            generateSequence { started.nextStartedActivity }.any {
                it.action == Intent.ACTION_VIEW && it.data.toString() == "market://details?id=" + rule.activity.packageName
            }
        }
    }
}

@RunWith(RobolectricTestRunner::class)
class AppVersionCheckSameVersionTest : VersionCheckStart(41) {
    @Test
    fun theVersionAlreadyAnnouncedShowsNoDialog() {
        answerOnceTheScreenShows()
        rule.waitIdled { server.versionRequests.get() > 0 }
        // The answer is in; the event would reach the screen within these idles.
        repeat(20) { Thread.sleep(50); rule.waitForIdle() }
        assertTrue(rule.onAllNodes(hasText("New version 2.1.0")).fetchSemanticsNodes().isEmpty())
        assertEquals(41, alertedCode())
    }
}

/** This build's own version (41), never announced before: its notice shows once, with only "Got it". */
@RunWith(RobolectricTestRunner::class)
class AppVersionCheckFirstStartTest : VersionCheckStart(null) {
    @Test
    fun thisBuildsVersionIsAnnouncedOnceWithoutCancel() {
        answerOnceTheScreenShows()
        rule.waitShown(hasText("New version 2.1.0"))
        assertTrue(rule.onAllNodes(hasText("Got it")).fetchSemanticsNodes().isNotEmpty())
        assertTrue(rule.onAllNodes(hasText("Not now")).fetchSemanticsNodes().isEmpty())
        rule.waitIdled { alertedCode() == 41 }
    }
}

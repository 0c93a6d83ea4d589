/*
 * Renders the settings screen in Compose under Robolectric and checks which navigation callback
 * each row fires, that a toggled switch lands in the preferences file on disk, and how the item
 * list is built for different users. The UI tests pass recording or no-op lambdas to
 * SettingScreen. The list test calls buildSettingItems directly. The last test takes
 * SettingViewModel from the global Koin context. Writes happen in the background, so results are
 * read through waitFor, which pumps the main looper, and stored, which parses the saved file.
 */
package settings

import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.datastore.preferences.core.PreferencesSerializer
import androidx.test.core.app.ApplicationProvider
import app.model.AppSetting
import app.model.User
import app.model.VipType
import app.prefs.AppPreferences
import host.ExternalNavigator
import kotlinx.coroutines.runBlocking
import okio.buffer
import okio.source
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import studio.galvelio.melsaro.R
import java.io.File
import java.time.Duration
import studio.galvelio.melsaro.waitIdled

@RunWith(RobolectricTestRunner::class)
class SettingScreenTest {
    @get:Rule
    val rule = createComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aSignedOutUserSeesTheUnlockCardAndTheRowsOpenTheirScreens() {
        // Each callback appends a label, and sendEmail appends the address it receives, so the
        // list's order is the order in which the rows fired.
        val opened = mutableListOf<String>()
        rule.setContent {
            SettingScreen(
                navigateToBelriRelScreen = { opened += "belriRel" },
                navigateToSkinModeScreen = { opened += "skinMode" },
                navigateToAccountScreen = { opened += "account" },
                navigateToLoginScreen = { opened += "login" },
                navigateToCharacterScreen = { _, _ -> opened += "character" },
                navigateToSurvivalModeScreen = { opened += "survival" },
                navigateToShareCharacterScreen = { opened += "share" },
                navigateToVipScreen = { opened += "vip" },
                navigateToBeianScreen = {},
                navigateToWidgetPreviewScreen = {},
                externalNavigator = ExternalNavigator(context),
                onBackClick = {},
                chooseAppMarkToRate = {},
                sendEmail = { address, _, _ -> opened += address },
            )
        }
        rule.waitIdled { rule.onAllNodesWithText(context.getString(R.string.unlock_vip)).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText(context.getString(R.string.unlock_vip)).performClick()
        rule.onNodeWithText(context.getString(R.string.login)).performClick()
        // These rows may sit below the fold, so each is scrolled into view before its click.
        // Clicking first_day_of_week fires navigateToBelriRelScreen, as the expected list records.
        for (row in listOf(R.string.skin_mode, R.string.first_day_of_week, R.string.suggestions_and_feedback)) {
            rule.onNode(hasScrollAction()).performScrollToNode(hasText(context.getString(row)))
            rule.onNodeWithText(context.getString(row)).performClick()
        }
        // The test polls until five entries have arrived instead of reading the list straight
        // after the clicks.
        waitFor { opened.size == 5 }
        assertEquals(listOf("vip", "login", "skinMode", "belriRel", "feedback@mail.example"), opened)
    }

    @Test
    fun theFontSwitchIsStoredInTheFileARestartedAppReads() {
        rule.setContent {
            // Every callback is a no-op, and the positional arguments follow the order of the
            // named ones in the first test.
            SettingScreen({}, {}, {}, {}, { _, _ -> }, {}, {}, {}, {}, {}, ExternalNavigator(context), {}, {}, { _, _, _ -> })
        }
        rule.onNode(hasScrollAction()).performScrollToNode(hasText(context.getString(R.string.pixel_style_font)))
        // Takes the first toggleable node after the scroll. The assertion below only passes if
        // that node is the pixel font switch.
        rule.onAllNodes(isToggleable()).onFirst().performClick()
        val file = File(context.filesDir, "appSetting.preferences_pb")
        // The store writes in the background, so the test waits for both the file and the stored
        // true value before asserting.
        waitFor { file.exists() && stored(file)[AppPreferences.enablePixelFont] == true }
        assertEquals(true, stored(file)[AppPreferences.enablePixelFont])
    }

    @Test
    fun theVipCardFollowsTheUsersPlanAndOnlyNonVipUsersSeeThePromotion() {
        val future = System.currentTimeMillis() + 86_400_000L
        fun items(user: User?, setting: AppSetting = AppSetting()) = buildSettingItems(setting, user, false, null)
        // The unlock card is expected first in the list for every user tried here, and the cast
        // fails the test otherwise.
        fun card(user: User?) = (items(user).first() as UnlockVip).vipCardUiModel

        assertEquals(SettingTextTag.UnLock, card(null))
        assertEquals(SettingTextTag.UnLock, card(User(1, VipType.None)))
        // A forever plan with expiredTime -1 gives the forever tag. A monthly plan expiring a day
        // ahead (86,400,000 ms) is Subscribing and not expired. A yearly plan expiring 1,000 ms
        // after the epoch has expired.
        assertEquals(SettingTextTag.ForeverVip, card(User(1, VipType.Forever, expiredTime = -1)))
        val month = card(User(1, VipType.SubscriptionByMonth, expiredTime = future)) as Subscribing
        assertFalse(month.hasExpired)
        assertTrue((card(User(1, VipType.SubscriptionByYear, expiredTime = 1_000L)) as Subscribing).hasExpired)

        // The promotion shows for a signed-out user with default settings. It is left out when
        // hidePromotion is set and for a forever VIP.
        assertTrue(items(null).contains(ShareToGetVip.INSTANCE))
        assertFalse(items(null, AppSetting(hidePromotion = true)).contains(ShareToGetVip.INSTANCE))
        assertFalse(items(User(1, VipType.Forever, expiredTime = -1)).contains(ShareToGetVip.INSTANCE))
    }

    @Test
    fun aClosedShareForVipCardStaysClosed() {
        val viewModel = org.koin.core.context.GlobalContext.get().get<SettingViewModel>()
        waitFor { viewModel.uiState.value.data.isNotEmpty() }
        assertTrue(viewModel.uiState.value.data.contains(ShareToGetVip.INSTANCE))
        // Closing the card must both drop it from the emitted list and set hasShowShareGetVipCard
        // in the preferences file.
        viewModel.onCloseShareGetVipCard()
        waitFor { !viewModel.uiState.value.data.contains(ShareToGetVip.INSTANCE) }
        assertFalse(viewModel.uiState.value.data.contains(ShareToGetVip.INSTANCE))
        assertEquals(true, stored(File(context.filesDir, "appSetting.preferences_pb"))[AppPreferences.hasShowShareGetVipCard])
    }

    private fun stored(file: File) = runBlocking { PreferencesSerializer.readFrom(file.source().buffer()) }

    /**
     * Polls done for up to 10 seconds, advancing the Robolectric main looper by 10 ms and sleeping
     * 10 ms per turn so background work can finish. On timeout it returns quietly, and the
     * caller's own assertion reports the failure.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }
}

/*
 * Drives PrivacyPolicyRoute with counting callbacks and a counting PerformWhenUserAgreePrivacy
 * loaded into Koin, then checks what each button does. Agree stores the flag in AppPreferences,
 * asks for registration and navigates on. Disagree exits and stores nothing.
 */
package privacy

import android.os.Looper
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import agreement.PerformWhenUserAgreePrivacy
import app.prefs.AppPreferences
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PrivacyPolicyScreenTest {
    @get:Rule
    val rule = createComposeRule()

    // The WeChat SDK's side: only whether registration was asked for.
    private var registered = 0
    /**
     * Counts calls of navArgs, the route's way onward after agreeing.
     */
    private var navigated = 0
    /**
     * Counts calls of exitApp.
     */
    private var exited = 0

    @Before
    fun setUp() {
        // The program's view model and use case, with a registrar that counts.
        loadKoinModules(module {
            single<PerformWhenUserAgreePrivacy> { object : PerformWhenUserAgreePrivacy { override fun registerApp() { registered++ } } }
        })
        // Content is set after the counting module is loaded, so the route resolves the fake.
        rule.setContent {
            PrivacyPolicyRoute(navigateToPrivacyPolicy = {}, navigateToUserService = {}, navArgs = { navigated++ }, exitApp = { exited++ })
        }
    }

    @After
    fun tearDown() = stopKoin()

    private fun agreed() = runBlocking { GlobalContext.get().get<AppPreferences>().isHasAgreePrivacyPolicy() }

    @Test
    fun agreeStoresTheFlagThenRegistersWeChatThenGoesOn() {
        rule.onNodeWithText("Agree").performClick()
        // The agree path finishes on the main looper, so the looper is idled in 10 ms steps for up
        // to ten seconds until navigation happens.
        val deadline = System.currentTimeMillis() + 10_000
        while (navigated == 0 && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))

        assertEquals(1, navigated)
        assertEquals(1, registered)
        assertTrue(agreed())
    }

    @Test
    fun disagreeExitsAndStoresNothing() {
        rule.onNodeWithText("Disagree").performClick()
        // Waits for the click's effects to settle before checking the counters and the flag.
        rule.waitForIdle()

        assertEquals(1, exited)
        assertEquals(0, registered)
        assertFalse(agreed())
    }
}

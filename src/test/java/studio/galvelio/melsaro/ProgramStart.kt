package studio.galvelio.melsaro

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.ComposeContentTestRule
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import androidx.datastore.preferences.core.edit
import app.prefs.AppPreferences
import app.usecase.CreateCharacterUseCase
import org.koin.core.context.GlobalContext
import app.navigation.MainNavHost
import feedback.feedbackLocal
import feedback.rememberFeedback
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf

/** The program's nav host as MainScreenContent shows it, with the touch feedback off above it; its controller. */
fun ComposeContentTestRule.showMainNavHost(): NavHostController {
    lateinit var controller: NavHostController
    setContent {
        controller = rememberNavController()
        CompositionLocalProvider(feedbackLocal provides rememberFeedback(false, false)) { MainNavHost(controller) }
    }
    return controller
}

/** [rule] (the started MainActivity) around [fill], which fills the program's stores before it starts. */
fun storesFilledBefore(rule: TestRule, fill: suspend () -> Unit): RuleChain =
    RuleChain.outerRule(object : ExternalResource() {
        override fun before() = runBlocking { fill() }
    }).around(rule)

/**
 * [rule] started for a user past the first start: the privacy policy agreed, a character created as the program does,
 * and the setup flag that the preset-task pick sets.
 */
fun onboardedBefore(rule: TestRule): RuleChain = storesFilledBefore(rule) {
    val koin = GlobalContext.get()
    koin.get<AppPreferences>().dataStore.edit { it[AppPreferences.hasAgreePrivacyPolicy] = true }
    koin.get<CreateCharacterUseCase>().resetData()
    koin.get<AppPreferences>().dataStore.edit { it[AppPreferences.hasSetupCharacter] = true }
}

/**
 * A test of the program shown in a started [activity] (MainActivity for a user past the first start);
 * the Koin the application starts for each test stops after it.
 */
abstract class ProgramTest<A : ComponentActivity>(activity: Class<A>) {
    val rule = createAndroidComposeRule(activity)

    @get:Rule
    val chain: TestRule = if (activity == MainActivity::class.java) onboardedBefore(rule) else rule

    @After
    fun tearDown() = stopKoin()
}

// What a background thread (the app's scope, the event bus, Room, DataStore) posts to the main looper runs here only when
// the looper is idled; waitUntil alone does not idle it, so these waits idle it each round.

/** Waits until [done], idling the main looper each round. */
fun ComposeTestRule.waitIdled(millis: Long = 10_000, done: () -> Boolean) =
    waitUntil(millis) { shadowOf(Looper.getMainLooper()).idle(); done() }

/** Waits until a node matching [matcher] shows, idling the main looper each round. */
fun ComposeTestRule.waitShown(matcher: SemanticsMatcher, millis: Long = 10_000) =
    waitIdled(millis) { onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

/** Polls [done] for up to 10 s without a compose rule, idling the main looper each round; whether it came. */
fun idleUntil(done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
    return done()
}

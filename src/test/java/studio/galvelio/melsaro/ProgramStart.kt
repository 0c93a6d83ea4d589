package studio.galvelio.melsaro

import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.ComposeContentTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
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

/** A test of the program shown in a started [activity]; the Koin the application starts for each test stops after it. */
abstract class ProgramTest<A : ComponentActivity>(activity: Class<A>) {
    @get:Rule
    val rule = createAndroidComposeRule(activity)

    @After
    fun tearDown() = stopKoin()
}

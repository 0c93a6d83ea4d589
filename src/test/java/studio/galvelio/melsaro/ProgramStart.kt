package studio.galvelio.melsaro

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.ComposeContentTestRule
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import app.navigation.MainNavHost
import feedback.feedbackLocal
import feedback.rememberFeedback
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.rules.TestRule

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

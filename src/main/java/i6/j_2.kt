package i6

import androidx.navigation.NavDestination
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.ComposeNavigatorDestinationBuilder
import app.navigation.NavTransition
import app.navigation.asEnter
import app.navigation.asExit
import app.navigation.privacyDestinationContent
import studio.galvelio.melsaro.ui.privacy.PrivacyScreenDestination

/**
 * The compose navigator's destination builder as the main graph uses it: the call names the
 * navigator alone, and the destination it builds there is the privacy screen
 * ([privacyDestinationContent]). i to l are the enter, exit, pop enter and pop exit transitions.
 */
class j_2(private val navigator: ComposeNavigator) {
    var i: NavTransition? = null
    var j: NavTransition? = null
    var k: NavTransition? = null
    var l: NavTransition? = null

    fun a(): NavDestination {
        val builder = ComposeNavigatorDestinationBuilder(navigator, PrivacyScreenDestination::class, emptyMap(), privacyDestinationContent)
        builder.enterTransition = i.asEnter()
        builder.exitTransition = j.asExit()
        builder.popEnterTransition = k.asEnter()
        builder.popExitTransition = l.asExit()
        return builder.build()
    }
}

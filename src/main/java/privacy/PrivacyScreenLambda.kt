package privacy

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import navigation.NavAction
import navigation.NavAction as NavActionFunction

// Content of the privacy policy navigation destination.
fun privacyPolicyScreenContent(
    navigateToPrivacyPolicy: NavActionFunction,
    navigateToUserService: NavActionFunction,
    navArgs: NavAction,
    exitApp: () -> Unit,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    PrivacyPolicyRoute(
        navigateToPrivacyPolicy = navigateToPrivacyPolicy,
        navigateToUserService = navigateToUserService,
        navArgs = navArgs,
        exitApp = exitApp,
    )
}

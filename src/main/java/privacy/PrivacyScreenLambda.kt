package privacy

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import navigation.NavAction

// Content of the privacy policy navigation destination.
fun privacyPolicyScreenContent(
    navigateToPrivacyPolicy: NavAction,
    navigateToUserService: NavAction,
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

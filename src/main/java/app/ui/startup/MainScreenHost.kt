package app.ui.startup

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import feedback.feedbackLocal
import feedback.rememberFeedback
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.compose.rememberNavController
import app.model.AppSetting
import app.navigation.MainNavHost
import app.navigation.MainViewModel
import app.theme.ThemeAccess
import app.ui6.NotificationViewModel
import app.ui6.OnboardingViewModel
import app.util.resolveVisibility

/**
 * MainActivity's content: the theme the stored settings choose (skin mode, pixel font) around the
 * main screen's nav host, and what the app-wide events show over it.
 */
@Composable
fun MainScreenContent(
    mainViewModel: MainViewModel,
    notificationViewModel: NotificationViewModel,
    onboardingViewModel: OnboardingViewModel,
    isSplashAnimationSkipped: Boolean,
    startDestination: Any,
) {
    val setting by mainViewModel.appSetting.collectAsState()
    val appSetting = setting as AppSetting
    val darkTheme = appSetting.resolveVisibility()
    ThemeAccess.melsaroTheme(darkTheme, appSetting.enablePixelFont) {
        // The touch feedback the screens read, as the stored settings switch it.
        CompositionLocalProvider(feedbackLocal provides rememberFeedback(appSetting.enableAudioFeedback, appSetting.enableVibrationFeedback)) {
            val navController = rememberNavController()
            Box {
                MainNavHost(navController, mainViewModel = mainViewModel, startDestination = startDestination)
                MainScreenEvents(mainViewModel, navController)
            }
        }
    }
}

/*
 * Builds a TouchFeedbackController from the injected sound player and vibrator, and exposes it
 * through a composition local that has no default.
 */
package feedback

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import org.koin.compose.koinInject

/**
 * Reading this local where no value was provided throws.
 */
val feedbackLocal = staticCompositionLocalOf<TouchFeedbackController> {
    error("No Feedback found")
}

@Composable
fun rememberFeedback(soundEnabled: Boolean, hapticEnabled: Boolean): TouchFeedbackController {
    val soundPlayer: SoundPlayer = koinInject()
    val vibrator: HapticVibrator = koinInject()

    // Only the two flags are keys, so turning either one on or off gives a new controller.
    return remember(soundEnabled, hapticEnabled) {
        TouchFeedbackController(
            soundEnabled = soundEnabled,
            hapticEnabled = hapticEnabled,
            soundPlayer = soundPlayer,
            melsaroVibrator = vibrator,
        )
    }
}

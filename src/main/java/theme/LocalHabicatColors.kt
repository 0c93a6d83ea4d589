package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import app.theme.LocalMelsaroColors
import app.theme.MelsaroColors

/** The app theme's colours under the names the task screens read them, read like a composition local. */
object LocalHabicatColors {
    val current: HabicatColors
        @Composable @ReadOnlyComposable get() = HabicatColors(LocalMelsaroColors.current)
}

class HabicatColors(private val colors: MelsaroColors) {
    val bgPrimary: Color get() = colors.viewBackground
    val textSecondary: Color get() = colors.onViewBackground
    val textLabel: Color get() = colors.captionGray
    val cardBackground: Color get() = colors.dialogBackground
    val expBar: Color get() = colors.accent
    val taskBar: Color get() = colors.backgroundPurple
    val divider: Color get() = colors.gray4
}

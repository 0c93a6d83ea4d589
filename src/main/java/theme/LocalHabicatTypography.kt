package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.theme.LocalMelsaroTypography
import app.theme.MelsaroTypography

/** The app theme's text styles under the names the task screens read them, read like a composition local. */
object LocalHabicatTypography {
    val current: HabicatTypography
        @Composable @ReadOnlyComposable get() = HabicatTypography(LocalMelsaroTypography.current)
}

class HabicatTypography(private val typography: MelsaroTypography) {
    val caption: TextStyle get() = typography.caption1
    val bodyBold: TextStyle get() = typography.content.copy(fontWeight = FontWeight.Bold)
    val captionMedium: TextStyle get() = typography.caption1.copy(fontWeight = FontWeight.Medium)
    val footnoteSemiBold: TextStyle get() = typography.caption2.copy(fontWeight = FontWeight.SemiBold)
}

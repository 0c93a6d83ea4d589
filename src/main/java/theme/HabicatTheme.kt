package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import app.theme.LocalMelsaroColors
import app.theme.LocalMelsaroTypography

/** The app theme under the name the VIP screen reads it (HabicatTheme.colors / .typography). */
object HabicatTheme {
    val colors: HabicatColors
        @Composable @ReadOnlyComposable get() = HabicatColors(LocalMelsaroColors.current)
    val typography: HabicatTypography
        @Composable @ReadOnlyComposable get() = HabicatTypography(LocalMelsaroTypography.current)
}

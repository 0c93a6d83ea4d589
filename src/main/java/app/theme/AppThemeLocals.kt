package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import theme.HabicatElevations
import theme.LocalHabicatElevations

/** The theme's colours, read like a composition local. */
object AppColors {
    val current: MelsaroColors @Composable @ReadOnlyComposable get() = ThemeAccess.LocalColors.current
}

/** The theme's text styles, read like a composition local. */
object AppTypography {
    val current: MelsaroTypography @Composable @ReadOnlyComposable get() = ThemeAccess.LocalTypography.current
}

/** The cards' elevation, read like a composition local. */
object AppElevations {
    val current: HabicatElevations @Composable @ReadOnlyComposable get() = LocalHabicatElevations.current
}

val LocalThemeColors = ThemeAccess.LocalColors

package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.DefaultMelsaroTypography
import app.theme.ThemeAccess

/** The default (non-pixel) font's text styles, under the name the widget preview reads. */
val DefaultHabicatTypography: HabicatTypography = HabicatTypography(DefaultMelsaroTypography)

/** Whether the dark theme is on, as the app theme provides it. */
val LocalDarkTheme: ProvidableCompositionLocal<Boolean> get() = ThemeAccess.LocalIsDarkTheme

/** The cards' elevation, read like a composition local. */
object LocalHabicatElevations {
    val current: HabicatElevations
        @Composable @ReadOnlyComposable get() = HabicatElevations()
}

class HabicatElevations(val card: Dp = 4.dp)

package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/** The app theme's colours as the current composition sees them, read like a composition local. */
object LocalAppColors {
    val current: AppColors
        @Composable @ReadOnlyComposable get() = AppTheme.colors
}

package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/** The app theme's text styles, read like a composition local. */
object LocalAppTypography {
    val current: AppTypography
        @Composable @ReadOnlyComposable get() = AppTheme.typography
}

/** The app theme's shapes, read like a composition local. */
object LocalAppShapes {
    val current: AppShapes
        @Composable @ReadOnlyComposable get() = AppTheme.shapes
}

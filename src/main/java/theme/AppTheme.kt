/*
 * Wraps the theme's composition locals in small view classes, so screens read colours, shapes and
 * text styles under their own names. Each getter builds a fresh wrapper from the current
 * composition on every read, so values follow theme changes and nothing is cached.
 */
package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import app.theme.LocalMelsaroColors
import app.theme.LocalMelsaroTypography
import app.theme.MelsaroColors
import app.theme.MelsaroShapes
import app.theme.MelsaroTypography
import app.theme.ThemeAccess

/** The app theme's colours, shapes and text styles under the names these screens read them. */
object AppTheme {
    val colors: AppColors
        /**
         * The getter is read-only composable, so it can only be called during composition.
         */
        @Composable @ReadOnlyComposable get() = AppColors(LocalMelsaroColors.current)
    val shapes: AppShapes
        /**
         * Shapes come from ThemeAccess.localShapes rather than a Melsaro-named local.
         */
        @Composable @ReadOnlyComposable get() = AppShapes(ThemeAccess.localShapes.current)
    val typography: AppTypography
        @Composable @ReadOnlyComposable get() = AppTypography(LocalMelsaroTypography.current)
}

class AppColors(private val colors: MelsaroColors) {
    val background: Color get() = colors.viewBackground
    /**
     * The surface colour is the dialog background, not a separate surface colour.
     */
    val surface: Color get() = colors.dialogBackground
    val textPrimary: Color get() = colors.onViewBackground
    val textSecondary: Color get() = colors.captionGray
    /**
     * Builds a new AccentColors on each read, holding only the theme's accent.
     */
    val accent: AccentColors get() = AccentColors(colors.accent)
}

class AccentColors(val main: Color)

class AppShapes(private val shapes: MelsaroShapes) {
    /**
     * Medium maps to the theme's large shape.
     */
    val medium: Shape get() = shapes.large
}

class AppTypography(private val typography: MelsaroTypography) {
    /**
     * Title is the theme's title2 style, body its content style and caption its caption1 style.
     */
    val title: TextStyle get() = typography.title2
    val body: TextStyle get() = typography.content
    val caption: TextStyle get() = typography.caption1
}

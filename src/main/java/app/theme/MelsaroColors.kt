/*
 * Holds the app theme's colour palette as one immutable value. The companion reads selected
 * colours from LocalMelsaroColors in the current composition.
 */
package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

@Immutable
data class MelsaroColors(
    val dialogGradientBackground: Brush,
    val onDialogGradientBackground: Color,
    val commonColors: MelsaroCommonColors,
    val accent: Color,
    val onAccent: Color,
    val viewBackground: Color,
    val onViewBackground: Color,
    val onFrameFore: Color,
    val frameFore: Color,
    val normalButtonShadow: Color,
    val strokeButtonShadow: Color,
    val coverText: Color,
    val gray: Color,
    val captionGray: Color,
    val gray3: Color,
    val gray4: Color,
    val backgroundPurple: Color,
    val switchStrokeColor: Color,
    val onPixelBgColor: Color,
    val secondary: Color,
    val dialogBackground: Color,
    val onBackgroundPurple: Color,
    val appWidgetBackground: Color,
    val shareGetVipTextColor: Color,
) {
    /** The current theme's colours read through the class, as the task list's composables do. */
    companion object {
        val frameFore: Color @Composable @ReadOnlyComposable get() = LocalMelsaroColors.current.frameFore
        val secondary: Color @Composable @ReadOnlyComposable get() = LocalMelsaroColors.current.secondary
        /**
         * primary maps to accent, not to a field named primary.
         */
        val primary: Color @Composable @ReadOnlyComposable get() = LocalMelsaroColors.current.accent
        /**
         * divider reads gray4.
         */
        val divider: Color @Composable @ReadOnlyComposable get() = LocalMelsaroColors.current.gray4
    }
}

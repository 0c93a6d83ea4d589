package app.theme

import androidx.compose.runtime.Immutable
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
)

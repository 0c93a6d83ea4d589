package app.flow4

import androidx.compose.ui.graphics.Color
import app.theme.MelsaroColors

/**
 * The screen background the skin-mode screen reads, which the theme names viewBackground.
 */
val MelsaroColors.background: Color get() = viewBackground

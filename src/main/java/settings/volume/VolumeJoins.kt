package settings.volume

import androidx.compose.ui.graphics.Color
import app.theme.MelsaroColors

/** The screen background the volume screen reads, which the theme names viewBackground. */
val MelsaroColors.background: Color get() = viewBackground

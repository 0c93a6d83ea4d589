package app.state2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.challenge.ExitTorriViaUseCase
import app.theme.MelsaroColors
import app.theme.MelsaroTypography

/** Leaves the ongoing boss challenge ([ExitTorriViaUseCase.exit]). */
suspend operator fun ExitTorriViaUseCase.invoke() = exit()

// Theme members under the names the exit screen reads.
val MelsaroColors.background: Color get() = viewBackground
val MelsaroColors.textPrimary: Color get() = onViewBackground
val MelsaroTypography.body: TextStyle get() = content
val MelsaroTypography.subtitle: TextStyle get() = title3

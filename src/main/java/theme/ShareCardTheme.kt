package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.LocalMelsaroTypography

/** The share card's caption line: the theme's first caption style. */
val CaptionTextStyle: TextStyle @Composable @ReadOnlyComposable get() = LocalMelsaroTypography.current.caption1

class HabicatDimens(val borderWidth: Dp)

/** The skin's sizes, read like a composition local. */
object LocalHabicatDimens {
    val current: HabicatDimens = HabicatDimens(1.dp)
}

package modifiers

import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** A plain border of [width] in [color]. */
fun Modifier.outlined(width: Dp, color: Color): Modifier = border(width, color)

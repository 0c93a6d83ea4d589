/*
 * Supplies pieces for cards. StatsRow lays out an optional icon, a title, a progress bar of value
 * over max and the value/max text in one row. The file also holds a shadow modifier in a given
 * shape and a ripple-free click, both of which hand off to Compose and the app's shared click.
 */
package components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.MelsaroColors
import app.theme.MelsaroTypography
import app.ui.components.noRippleClickable as componentsNoRippleClickable

/** A titled bar of value out of max, with the numbers beside it; a max of 0 shows an empty bar. */
@Composable
fun StatsRow(title: String, value: Long, max: Long, color: Color, icon: Painter?) {
    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Without an icon the title starts the row, and spacedBy leaves no empty gap in its place.
        if (icon != null) Image(icon, contentDescription = null, modifier = Modifier.size(16.dp))
        Text(title, color = MelsaroColors.secondary, style = MelsaroTypography.caption1)
        // Progress is value/max clamped to 0..1. Value 30 of max 120 gives 0.25, and value 150 of
        // 120 gives 1. A max of 0 or less gives 0, so there is no division by zero. The weight
        // makes the bar take all the width left over.
        LinearProgressIndicator(
            progress = { if (max > 0) (value.toFloat() / max).coerceIn(0f, 1f) else 0f },
            modifier = Modifier.weight(1f),
            color = color,
        )
        // The numbers are shown raw, not clamped, so 150/120 appears exactly as is while the bar
        // is full.
        Text("$value/$max", color = MelsaroColors.frameFore, style = MelsaroTypography.caption1)
    }
}

/** The card's drop shadow in the given shape. */
fun Modifier.habicatShadow(shape: Shape, elevation: Dp): Modifier = shadow(elevation, shape, clip = false)

/** A click with no ripple (app.ui.components.noRippleClickable). */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = componentsNoRippleClickable(onClick)

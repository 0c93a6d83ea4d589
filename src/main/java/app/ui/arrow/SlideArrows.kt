/*
 * Draws a column of arrow icons lit by an endlessly restarting float that runs from 0 to count
 * every 1.2 seconds. Arrows whose index is at or below the float's whole part are fully opaque,
 * and the rest are drawn at 0.3 alpha. A keyed effect reports each change of that whole part.
 */
package app.ui.arrow

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import app.theme.ThemeAccess
import studio.galvelio.melsaro.R

/**
 * [count] arrows (the left arrow turned by [rotation] + 180 degrees: 270 points up), lighting up one after another
 * in [color] (the theme's text colour for null); [onStep] hears each arrow lit.
 */
@Composable
fun SlideArrows(count: Int, rotation: Int, modifier: Modifier, color: Color?, onStep: (Int) -> Unit) {
    val transition = rememberInfiniteTransition(label = "slide arrows")
    val lit by transition.animateFloat(0f, count.toFloat(), infiniteRepeatable(tween(1200), RepeatMode.Restart), label = "lit")
    // step changes only when lit crosses a whole number, so onStep fires once per change rather
    // than once per frame.
    val step = lit.toInt()
    LaunchedEffect(step) { onStep(step) }
    val tint = color ?: ThemeAccess.colors.onViewBackground
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // Indices run downward, so with count 3 the arrows read 2, 1, 0 from top to bottom and
        // light from the bottom up.
        for (index in count - 1 downTo 0) {
            // The passed modifier is applied to every icon rather than to the Column.
            Icon(
                painterResource(R.drawable.icon_left_arrow),
                contentDescription = null,
                modifier = modifier.rotate(rotation + 180f).alpha(if (index <= lit.toInt()) 1f else 0.3f),
                tint = tint,
            )
        }
    }
}

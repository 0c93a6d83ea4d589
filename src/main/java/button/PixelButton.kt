/*
 * Wraps Material3's Button in the app's pixel-cornered shape with an optional dark outline.
 * PixelButtonDefaults gives the primary colours, which are the same accent colours the app button
 * uses.
 */
package button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import components.AppButtonDefaults
import shape.PixelShape

/** The app's pixel-cornered button; [bordered] draws a dark 2dp outline. */
@Composable
fun PixelButton(
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    colors: ButtonColors,
    bordered: Boolean,
    content: @Composable RowScope.() -> Unit,
) {
    // Unlike AppButton, every parameter here must be passed. When bordered is false the border is
    // null, so no outline is drawn.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = PixelShape(2.dp, 2),
        colors = colors,
        border = if (bordered) BorderStroke(2.dp, Color(0xFF271E4C)) else null,
        content = content,
    )
}

object PixelButtonDefaults {
    /**
     * Reusing AppButtonDefaults keeps pixel buttons and plain buttons on the same accent.
     */
    @Composable
    fun primary(): ButtonColors = AppButtonDefaults.colors()
}

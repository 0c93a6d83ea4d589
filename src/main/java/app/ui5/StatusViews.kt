/*
 * Two small composables for status display: a horizontal divider and a plain text hint.
 */
package app.ui5

import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors

internal object StatusViews {
    /**
     * The default color is read from LocalAppColors where this is called.
     */
    @Composable
    fun drawIndicator(
        thickness: Dp = 1.dp,
        color: Color = LocalAppColors.current.divider
    ) {
        HorizontalDivider(thickness = thickness, color = color)
    }

    @Composable
    fun drawHint(hint: String, modifier: Modifier = Modifier) {
        // No style is set here, so the ambient text style and color apply.
        Text(
            text = hint,
            modifier = modifier
        )
    }
}

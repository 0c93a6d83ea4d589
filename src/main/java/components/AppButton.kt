/*
 * Draws the app's standard filled button: Material3's Button in the theme's large shape. By
 * default it is coloured with the accent and its on-accent content colour from AppButtonDefaults.
 */
package components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.LocalMelsaroColors
import app.theme.ThemeAccess

/** The app's filled button. */
@Composable
fun AppButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    colors: ButtonColors = AppButtonDefaults.colors(),
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit,
) {
    // The shape is read from the theme's local shapes during composition, so it follows whichever
    // theme is provided above.
    Button(onClick = onClick, modifier = modifier, enabled = enabled, shape = ThemeAccess.localShapes.current.large, colors = colors, content = content)
}

/**
 * The colours come from LocalMelsaroColors, so colors() is composable and takes the values of the
 * theme it is called under.
 */
object AppButtonDefaults {
    /** The accent colour with its content colour. */
    @Composable
    fun colors(): ButtonColors = ButtonDefaults.buttonColors(
        containerColor = LocalMelsaroColors.current.accent,
        contentColor = LocalMelsaroColors.current.onAccent,
    )
}

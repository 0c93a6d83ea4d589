/*
 * Wraps the app's AppButton so callers pass colours as style.
 */
package app.buttons

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import components.AppButton
import components.AppButtonDefaults

/** The app's filled button (components.AppButton) in the given colours. */
@Composable
fun MelsaroButton(onClick: () -> Unit, modifier: Modifier, style: ButtonColors, content: @Composable RowScope.() -> Unit) {
    AppButton(onClick = onClick, modifier = modifier, colors = style, content = content)
}

/**
 * Gives AppButtonDefaults' colours for callers that pass no style of their own.
 */
object MelsaroButtonDefaults {
    @Composable
    fun style(): ButtonColors = AppButtonDefaults.colors()
}

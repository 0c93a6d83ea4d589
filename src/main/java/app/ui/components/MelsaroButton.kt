package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.button.AppButton
import app.ui.button.AppButtonDefaults

/** The app's filled button (app.ui.button.AppButton) under the name the screens call it by. */
@Composable
fun MelsaroButton(
    onClick: () -> Unit,
    modifier: Modifier,
    colors: ButtonColors,
    enabled: Boolean,
    content: @Composable RowScope.() -> Unit,
) = AppButton(onClick, modifier, colors, enabled, content)

object MelsaroButtonDefaults {
    /** The accent colour with its content colour. */
    @Composable
    fun primaryColors(): ButtonColors = AppButtonDefaults.colors()

    @Composable
    fun colors(): ButtonColors = AppButtonDefaults.colors()
}

package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.button.AppButton

/** The app's filled button (app.ui.button.AppButton), as the boss tab's join calls it. */
@Composable
fun MelsaroButton(
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    colors: ButtonColors,
    content: @Composable RowScope.() -> Unit,
) = AppButton(onClick, modifier, colors, enabled, content)

typealias MelsaroButtonDefaults = components.AppButtonDefaults

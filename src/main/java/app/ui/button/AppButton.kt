package app.ui.button

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.ThemeAccess

/** The app's filled button (components.AppButton) with an enabled flag. */
@Composable
fun AppButton(
    onClick: () -> Unit,
    modifier: Modifier,
    colors: ButtonColors,
    enabled: Boolean,
    content: @Composable RowScope.() -> Unit,
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = ThemeAccess.localShapes.current.large,
        colors = colors,
        content = content,
    )
}

typealias AppButtonDefaults = components.AppButtonDefaults

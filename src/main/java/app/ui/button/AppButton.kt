/*
 * Forwards all five button arguments unchanged to components.AppButton and exposes
 * components.AppButtonDefaults under this package's name, so callers here reach one
 * implementation.
 */
package app.ui.button

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The app's filled button (components.AppButton) with an enabled flag. */
@Composable
fun AppButton(
    onClick: () -> Unit,
    modifier: Modifier,
    colors: ButtonColors,
    enabled: Boolean,
    content: @Composable RowScope.() -> Unit,
) = components.AppButton(onClick, modifier, colors, enabled, content)

typealias AppButtonDefaults = components.AppButtonDefaults

/*
 * Gives the screen's main action its own name while passing every argument to AppButton, which
 * forwards to components.AppButton; its defaults alias goes straight to
 * components.AppButtonDefaults.
 */
package app.ui.button

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The screen's main action: the app's filled button. */
@Composable
fun PrimaryButton(
    onClick: () -> Unit,
    modifier: Modifier,
    colors: ButtonColors,
    enabled: Boolean,
    content: @Composable RowScope.() -> Unit,
) = AppButton(onClick, modifier, colors, enabled, content)

typealias PrimaryButtonDefaults = components.AppButtonDefaults

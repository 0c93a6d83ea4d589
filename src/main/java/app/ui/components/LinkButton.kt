/*
 * Renders a centred, underlined text link inside a Material TextButton, taking the accent colour
 * and content text style from the theme.
 */
package app.ui.components

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import app.theme.ThemeAccess

/** A text link: [text] underlined in the accent colour. */
@Composable
fun LinkButton(onClick: () -> Unit, text: String, modifier: Modifier, enabled: Boolean) {
    // enabled goes to the TextButton, which ignores taps when it is false.
    TextButton(onClick = onClick, modifier = modifier, enabled = enabled) {
        Text(
            text,
            color = ThemeAccess.colors.accent,
            textAlign = TextAlign.Center,
            textDecoration = TextDecoration.Underline,
            style = ThemeAccess.typography.content,
        )
    }
}

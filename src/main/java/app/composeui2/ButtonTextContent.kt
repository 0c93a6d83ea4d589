/*
 * Wraps a plain string in a Text slot for a row-scoped button.
 */
package app.composeui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

fun buttonTextContent(text: String): @Composable RowScope.() -> Unit = {
    Text(text)
}

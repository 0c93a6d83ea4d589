/*
 * Holds the theme's text styles as one immutable value. The companion reads selected styles from
 * LocalMelsaroTypography in the current composition.
 */
package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle

@Immutable
data class MelsaroTypography(
    val largeTitle: TextStyle,
    val title1: TextStyle,
    val title2: TextStyle,
    val title3: TextStyle,
    val content: TextStyle,
    val content2: TextStyle,
    val caption1: TextStyle,
    val caption2: TextStyle,
    val caption3: TextStyle,
    val button: TextStyle,
    val number: TextStyle,
    val label: TextStyle,
) {
    /** The current theme's text styles read through the class, as the task list's composables do. */
    companion object {
        val title1: TextStyle @Composable @ReadOnlyComposable get() = LocalMelsaroTypography.current.title1
        /**
         * subtitle returns title3, not a separate subtitle style.
         */
        val subtitle: TextStyle @Composable @ReadOnlyComposable get() = LocalMelsaroTypography.current.title3
        val content: TextStyle @Composable @ReadOnlyComposable get() = LocalMelsaroTypography.current.content
        val caption1: TextStyle @Composable @ReadOnlyComposable get() = LocalMelsaroTypography.current.caption1
        val caption2: TextStyle @Composable @ReadOnlyComposable get() = LocalMelsaroTypography.current.caption2
    }
}

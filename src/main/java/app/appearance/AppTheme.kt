package app.appearance

import androidx.compose.runtime.Composable
import app.theme.ThemeAccess

/** The app theme for a dark or light skin, in the regular font. */
@Composable
fun AppTheme(darkTheme: Boolean, content: @Composable () -> Unit) {
    ThemeAccess.melsaroTheme(darkTheme, false, content)
}

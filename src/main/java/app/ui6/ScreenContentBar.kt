package app.ui6

import androidx.compose.runtime.Composable
import melsaro.ui.components.MelsaroTopBar

/** The top bar of a screen opened from another: its title and a back button. */
@Composable
fun ScreenContent(title: String, onClickBack: () -> Unit) {
    MelsaroTopBar(onNavigationClick = onClickBack, title = title)
}

/*
 * Shared pieces for settings pages: a padded scrolling column for page content, and a top bar with
 * a back action.
 */
package share

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import melsaro.ui.components.MelsaroTopBar

/** A settings page body: its cards in a scrolling column. */
@Composable
fun SettingsContent(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    // fillMaxSize comes before verticalScroll so the scroll has a bounded viewport. The padding
    // after it belongs to the scrolled content, so it scrolls along with the cards.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        content = content,
    )
}

@Composable
fun SettingsTopBar(onBackClick: () -> Unit) {
    // Only the navigation click is passed to the top bar; no title is given here.
    MelsaroTopBar(onNavigationClick = onBackClick)
}

/*
 * Draws one tab per title under the theme's view colours and reports a tapped tab's index through
 * onTabClick. It keeps no state, so the caller owns selectedPage and must feed a changed page back
 * in.
 */
package tabs

import androidx.compose.material3.PrimaryTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.LocalMelsaroColors
import app.theme.LocalMelsaroTypography
import kotlinx.collections.immutable.ImmutableList

/** The day tabs above the task pages; a tap reports the tab's index. */
@Composable
fun TaskDayTabRow(
    selectedPage: Int,
    onTabClick: (Int) -> Unit,
    modifier: Modifier,
    titles: ImmutableList<String>,
) {
    // The indicator index is clamped into the titles' range. With 3 titles, page 5 gives 2 and
    // page -1 gives 0. With no titles the range is 0..0.
    PrimaryTabRow(
        selectedTabIndex = selectedPage.coerceIn(0, (titles.size - 1).coerceAtLeast(0)),
        modifier = modifier,
        containerColor = LocalMelsaroColors.current.viewBackground,
        contentColor = LocalMelsaroColors.current.onViewBackground,
    ) {
        // Each tab compares its index with the unclamped selectedPage to mark itself selected.
        titles.forEachIndexed { index, title ->
            Tab(
                selected = index == selectedPage,
                onClick = { onTabClick(index) },
                text = { Text(title, style = LocalMelsaroTypography.current.caption1) },
            )
        }
    }
}

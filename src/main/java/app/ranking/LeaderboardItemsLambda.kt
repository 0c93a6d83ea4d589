package app.ranking

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import app.theme.ThemeAccess

/**
 * Adds one list entry per ranking item, keyed by the item's key:
 * entries as rows, separators as dividers.
 */
internal fun LazyListScope.leaderboardItems(pagingItems: LazyPagingItems<RankingListItem>) {
    // Keys let animateItem track rows when pages reload. The key lambda expects every index to
    // hold a loaded item. Null items render nothing.
    items(
        count = pagingItems.itemCount,
        key = { index -> pagingItems[index]!!.key }
    ) { index ->
        when (val item = pagingItems[index]) {
            is RankingEntry -> RankingEntryRow(item, Modifier.animateItem())
            is RankingSeparator -> HorizontalDivider(
                thickness = 1.dp,
                color = ThemeAccess.colors.divider
            )
            else -> {}
        }
    }
}

/*
 * Returns a composable lambda for an AnimatedContent that is keyed on a loading flag, so the
 * switch between loading and loaded is animated by that scope. While loading it shows only a
 * centred indicator. Once loaded it shows the challenge description, then either a placeholder or
 * a styled, lazily composed ranking list. The rows of that list come from leaderboardItems, which
 * reads the same paging items.
 */
package app.ranking

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import app.components.LoadingIndicator
import app.components.styledContainer
import app.theme.ThemeAccess
import studio.galvelio.melsaro.R

/**
 * AnimatedContent body of the boss leaderboard: a loading indicator while loading,
 * otherwise the description followed by a placeholder (fewer than 10 items) or the ranking list.
 */
internal fun bossLeaderboardContent(
    pagingItems: LazyPagingItems<RankingListItem>
): @Composable AnimatedContentScope.(isLoading: Boolean) -> Unit = { isLoading ->
    if (!isLoading) {
        Column(
            modifier = Modifier.fillMaxSize().padding(16.dp)
        ) {
            Text(
                text = stringResource(id = R.string.boss_challenge_leaderboard_description),
                color = ThemeAccess.colors.descriptionText,
                style = ThemeAccess.typography.label
            )
            // itemCount counts every item paging has loaded so far, separators included. With 9
            // loaded items the placeholder shows, and it gives way to the list once 10 have
            // loaded.
            if (pagingItems.itemCount < 10) {
                RankingPlaceholder(
                    modifier = Modifier.padding(top = 4.dp)
                )
            } else {
                // wrapContentHeight lets the styled container shrink around a short list. The rows
                // sit 8dp apart inside 12dp by 8dp padding.
                LazyColumn(
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .styledContainer(),
                    contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    leaderboardItems(pagingItems)
                }
            }
        }
    } else {
        // A full-size Box gives the indicator the whole area to centre itself in.
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            LoadingIndicator(modifier = Modifier.align(Alignment.Center))
        }
    }
}

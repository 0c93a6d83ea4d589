/*
 * Shows a paged list of BossRankingEntry rows inside a Scaffold whose top bar is a close button.
 * RankingScreen collects the view model's paged rankings and decides whether to show a spinner or
 * the list. dialogContent then lays out one rankingItem per loaded entry. Each row shows a rank
 * icon or number, an avatar, the name and damage text and, for every rank but the first, a bar
 * drawn by rankingDivider through RankBarDrawer. rankingPlaceholder is a separate card that only
 * shows a fixed message.
 */
package app.ranking

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import org.koin.compose.viewmodel.koinViewModel
import studio.galvelio.melsaro.R
import app.character.CharacterAvatar
import app.theme.MelsaroTypography
import app.theme.LocalMelsaroColors
import app.theme.LocalMelsaroTypography
import app.ui.cardBackground

/**
 * When visibilityState is true the list is replaced by a centered spinner; dismiss is only called
 * from the close button in the top bar.
 */
@Composable
private fun dialogContent(
    visibilityState: Boolean,
    lambdaState: LazyPagingItems<BossRankingEntry>,
    dismiss: () -> Unit
) = Scaffold(
    modifier = Modifier,
    topBar = {
        IconButton(onClick = dismiss) {
            Icon(Icons.Default.Close, contentDescription = null)
        }
    },
    containerColor = LocalMelsaroColors.current.dialogGradientBackground,
    content = { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) {
            if (visibilityState) {
                CircularProgressIndicator(Modifier.align(Alignment.Center))
            } else {
                LazyColumn(Modifier.fillMaxSize()) {
                    // itemCount can include placeholder slots; indexing the paging items asks
                    // Paging to load around that index and yields null for an entry not yet
                    // loaded, so such slots draw nothing until their data arrives.
                    items(lambdaState.itemCount) { index ->
                        lambdaState[index]?.let { rankingItem(it, Modifier) }
                    }
                }
            }
        }
    }
)

/**
 * The view model is resolved from Koin unless a caller passes one, which lets previews or tests
 * supply their own.
 */
@Composable
fun RankingScreen(
    isRefreshing: Boolean,
    dismiss: () -> Unit,
    viewModel: BossRankingViewModel = koinViewModel()
) {
    // Starts as true so the spinner shows on the first frame, before the effect below has copied
    // isRefreshing in.
    val visibilityState = remember { mutableStateOf(true) }

    // Reruns each time isRefreshing changes. If it starts as false, the spinner shows for the
    // first composition and is then turned off by this effect.
    LaunchedEffect(isRefreshing) {
        visibilityState.value = isRefreshing
    }

    val lambdaState = viewModel.rankings.collectAsLazyPagingItems()

    // Either signal keeps the list hidden: a caller-side refresh, or Paging's own refresh while
    // the first page is loading.
    dialogContent(
        visibilityState = visibilityState.value ||
                lambdaState.loadState.refresh == LoadState.Loading,
        lambdaState = lambdaState,
        dismiss = dismiss
    )
}

/**
 * width is the fill fraction handed to RankBarDrawer as progress. Exactly 1f picks the green bar
 * color; any other value, including 0.99f, picks the yellow one.
 */
@Composable
fun rankingDivider(
    width: Float
) {
    val color = if (width == 1f) Color(0xFF42C60A) else Color(0xFFF4CD4E)
    val barHeight = 8.dp
    // Half of the 8 dp height, converted to pixels, so the bar ends are fully rounded, for example
    // 4 dp becomes 12 px at density 3.
    val radius = with(LocalDensity.current) { (barHeight / 2).toPx() }
    val cornerRadius = CornerRadius(radius)
    val trackColor = LocalMelsaroColors.current.progressTrack
    // Keyed on every input so a new drawer, and with it a new onDraw lambda for Canvas, is created
    // only when one of them changes.
    val drawer = remember(width, trackColor, cornerRadius, color) {
        RankBarDrawer(trackColor, cornerRadius, color, width)
    }
    Canvas(
        Modifier
            .fillMaxWidth()
            .height(barHeight),
        onDraw = drawer
    )
}

@Composable
fun rankingItem(
    item: BossRankingEntry,
    modifier: Modifier,
) {
    // The first place gets a larger avatar and a tighter layout without a progress bar
    val isFirst = item.rank == 1L
    Row(
        modifier =
            modifier
                .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(if (isFirst) 0.dp else 2.dp),
        verticalAlignment =
            Alignment.CenterVertically
    ) {
        Box(
            Modifier.size(36.dp),
            contentAlignment = Alignment.Center
        ) {
            // Ranks 1 to 3 show a drawable icon instead of text. Every other rank, including 0 or
            // negative values, shows its number.
            if (item.rank in 1L..3L) {
                val rankIcon = when (item.rank) {
                    1L -> R.drawable.icon_ranking_first
                    2L -> R.drawable.icon_ranking_second
                    3L -> R.drawable.icon_ranking_third
                    else -> null
                }
                if (rankIcon != null) {
                    Image(painterResource(rankIcon), "rank icon")
                }
            } else {
                Text(
                    item.rank.toString(),
                    color = LocalMelsaroColors.current.textPrimary,
                    style = MelsaroTypography
                        .content
                        .copy(fontWeight = FontWeight.Medium)
                )
            }
        }

        // The avatar is 64 dp for first place and 48 dp otherwise.
        CharacterAvatar(
            item.avatarBody,
            item.avatarFace,
            item.avatarPattern,
            item.gender,
            item.head,
            item.top,
            item.bottom,
            item.back,
            item.leftHand,
            item.rightHand,
            Modifier.size(if (isFirst) 64.dp else 48.dp)
        )

        // weight(1f) gives the text column all width left after the 36 dp rank box and the avatar.
        Column(
            Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(if (isFirst) 0.dp else 2.dp)
        ) {
            // First place stacks name and damage on two body-style lines. Other ranks put both on
            // one row, where the weighted name is ellipsized so the caption-style damage text
            // keeps its full width.
            if (isFirst) {
                Text(
                    item.name,
                    modifier = Modifier,
                    color = LocalMelsaroColors.current.textPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = LocalMelsaroTypography.current.body
                )
                Text(
                    stringResource(R.string.boss_challenge_how_much_damage_format, item.damage),
                    color = LocalMelsaroColors.current.textPrimary,
                    style = LocalMelsaroTypography.current.body
                )
            } else {
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        item.name,
                        modifier = Modifier.weight(1f),
                        color = LocalMelsaroColors.current.textPrimary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = LocalMelsaroTypography.current.body
                    )
                    Text(
                        stringResource(R.string.boss_challenge_how_much_damage_format, item.damage),
                        color = LocalMelsaroColors.current.textPrimary,
                        style = LocalMelsaroTypography.current.caption
                    )
                }
            }
            // The bar appears under every row except first place, filled by the entry's progress
            // value.
            if (!isFirst) {
                rankingDivider(item.progress)
            }
        }
    }
}

/**
 * Fills the available width with a card background and shows the not-open-yet text in secondary
 * color, centered in a box at least 24 dp tall.
 */
@Composable
fun rankingPlaceholder(modifier: Modifier = Modifier) {
    Column(
        modifier
            .fillMaxWidth()
            .cardBackground()
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Box(
            Modifier
                .heightIn(min = 24.dp)
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        )
        {
            Text(
                stringResource(
                    R.string.not_open_yet
                ),
                modifier = Modifier,
                color = LocalMelsaroColors.current.textSecondary,
                style = LocalMelsaroTypography.current
                    .caption
            )
        }
    }
}

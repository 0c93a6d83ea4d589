/*
 * Draws a paged store screen and the rows and empty message shown inside it.
 * HabitacraftStoreScreen puts a PagerTabRow above a HorizontalPager, and both share one
 * PagerState: a tab click animates the pager, and the pager's current page is passed back to the
 * tab row. Each page's content goes to StorePageContent along with the store state and the item
 * click and delete callbacks. showProduct draws one tappable row whose size animates with the
 * shared spring on press, release and when it becomes enabled. showEmptyState stacks an image, a
 * title and a subtitle near the top.
 */
package studio.melsaro.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import effects.raisedShadow
import feedback.LocalFeedback
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.launch
import app.model.Difficulty
import app.model.Rarity
import studio.galvelio.melsaro.R
import tabs.PagerTabRow
import theme.HabiCatTheme
import theme.LocalHabiColors
import theme.LocalHabiShadows
import theme.LocalHabiTypography

/**
 * A damping ratio below 1 lets the spring overshoot a little before it settles. All three scale
 * animations in showProduct use it, so they share the same feel.
 */
val bouncySpring = spring<Float>(
    dampingRatio = 0.75f, stiffness = 200f,
)

@Composable
fun HabitacraftStoreScreen(
    modifier: Modifier,
    pages: ImmutableList<StorePage>,
    storeState: StoreState,
    onItemClick: (Item) -> Unit,
    onDeleteItem: (Item) -> Unit,
    bottomPadding: Float,
    pagerState: PagerState,
    tabScrollState: ScrollState = rememberScrollState(),
) {
    // animateScrollToPage is a suspend function, so tab clicks launch it in this scope. The scope
    // is tied to the composition and is cancelled when the screen leaves it.
    val scope = rememberCoroutineScope()
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // pagerState.currentPage is read here, so the tab row recomposes with whatever page the
        // pager reaches, whether by swipe or by tab click.
        PagerTabRow(
            pages.size,
            pagerState.currentPage,
            tabScrollState,
            { index -> scope.launch { pagerState.animateScrollToPage(index) } },
            Color.Transparent,
        ) { index -> StoreTab(pages[index]) }
        // pages[page] expects the pager's page count in pagerState to equal pages.size; a larger
        // count would index past the list and throw. key = { it } keys each page by its index.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier,
            key = { it },
        ) { page ->
            StorePageContent(pages[page], bottomPadding, storeState, onItemClick, onDeleteItem)
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun showProduct(
    type: Difficulty,
    title: String,
    index: Int,
    rarity: Rarity,
    onBuy: () -> Unit,
    onSell: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    count: Int?,
) {
    // The same source is given to combinedClickable and collected below, so the clickable's press
    // events drive the scale animation.
    val interactionSource = remember { MutableInteractionSource() }
    val scale = remember { Animatable(1f) }
    val feedback = LocalFeedback.current
    // Shrinks the row while it is pressed and springs it back on release
    LaunchedEffect(interactionSource) {
        // animateTo suspends until the spring settles. A release that arrives mid-press is handled
        // only after the shrink to 0.95 finishes.
        interactionSource.interactions.collect { interaction ->
            when (interaction) {
                is PressInteraction.Press -> scale.animateTo(0.95f, bouncySpring)
                is PressInteraction.Release, is PressInteraction.Cancel -> scale.animateTo(1f, bouncySpring)
            }
        }
    }
    // Short bounce whenever the row becomes enabled
    LaunchedEffect(enabled) {
        // The effect restarts whenever enabled changes and also runs on first composition, so a
        // row that starts enabled bounces when it appears. Turning it to false does nothing. The
        // bounce snaps to 0.9 and then springs back past 1 before settling.
        if (enabled) {
            scale.snapTo(0.9f)
            scale.animateTo(1f, bouncySpring)
        }
    }
    // The scale applies to the whole card, shadow included. With indication set to null, the scale
    // is the only visible press feedback.
    Box(
        modifier = modifier
            .scale(scale.value)
            .combinedClickable(
                interactionSource = interactionSource,
                indication = null,
                onLongClick = onSell,
                onClick = {
                    feedback.tap()
                    onBuy()
                },
            ),
        contentAlignment = Alignment.Center,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 52.dp)
                .raisedShadow(HabiCatTheme.shapes.medium, LocalHabiShadows.current.card)
                .background(HabiCatTheme.colors.surface, HabiCatTheme.shapes.medium)
                .padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // index goes to painterResource as a drawable resource id, so it must be a resource id
            // and not a list position.
            Image(
                painter = painterResource(index),
                contentDescription = title,
                modifier = Modifier.size(36.dp),
            )
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight with fill = false lets a long title shrink and ellipsize while the count
                // stays right beside it. With fill = true the title would take all the free width
                // and push the count to the far edge.
                Text(
                    text = title,
                    style = HabiCatTheme.typography.title,
                    color = HabiCatTheme.colors.textPrimary,
                    modifier = Modifier.weight(1f, fill = false),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                // A count appears only when both checks pass. For example, a consumable with count
                // 3 shows "x 3", and a null count shows nothing.
                if (type == Difficulty.Consumables) {
                    if (count != null) {
                        Text(
                            text = "x $count",
                            style = HabiCatTheme.typography.caption,
                            color = HabiCatTheme.colors.neutral.muted,
                            maxLines = 1,
                        )
                    }
                }
            }
            // The badge sits outside the weighted inner Row, so it keeps its natural width at the
            // end of the row.
            RarityBadge(rarity)
        }
    }
}

@Composable
fun showEmptyState(modifier: Modifier) {
    // TopCenter together with 12dp of top padding pins the message near the top instead of
    // centering it vertically.
    Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.TopCenter) {
        Column(
            modifier = Modifier.padding(top = 12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(painter = painterResource(R.drawable.backpack_empty), contentDescription = "")
            Text(
                text = stringResource(R.string.store_list_empty_title),
                color = LocalHabiColors.current.textSecondary,
                style = LocalHabiTypography.current.title,
            )
            // Only the subtitle is center-aligned, so its lines stay centered under the title if
            // it wraps.
            Text(
                text = stringResource(R.string.store_list_empty_subtitle),
                color = LocalHabiColors.current.textSecondary,
                textAlign = TextAlign.Center,
                style = LocalHabiTypography.current.caption,
            )
        }
    }
}

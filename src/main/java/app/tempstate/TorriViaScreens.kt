/*
 * Builds the Compose screen for a boss challenge, together with the pieces it is assembled from.
 * TorriViaRoute collects the view model's UI state and saved scroll position, starts loading once,
 * and writes scroll changes back to the view model. It then hands everything to TorriViaSheet,
 * which fades the content in once a state exists and lays a spinner over it while the state is
 * missing or loading. The remaining composables draw the detail card, the duration banner, the
 * leaderboard, the ranking figure, and the join section. In the join section, ShareSection and
 * TaskItemRow use shared-element keys built from each task id, so a task card can morph between
 * the option list and the joined view.
 */
package app.tempstate

import app.model.TaskType
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import app.ui5.SelectionIndicator
import app.ui5.cardBackground
import app.ui5.clickableWithoutRipple
import org.koin.compose.viewmodel.koinViewModel
import app.ui.components.MelsaroButton
import app.ui.components.MelsaroButtonDefaults
import studio.galvelio.melsaro.R
import app.theme.MelsaroColors
import app.theme.MelsaroTheme
import app.theme.MelsaroTypography
import app.ranking.DividerItem
import app.ranking.EmptyLeaderboard
import app.ranking.RankItem
import app.ranking.RankItemRow
import app.ui4.iconRes
import app.ui4.nameRes

/**
 * The content and the spinner are stacked in one Box and toggled independently. When the state is
 * non-null but isLoading is true, both are visible and the spinner draws over the content.
 */
@Composable
fun TorriViaSheet(
    state: TorriViaState?,
    listState: LazyListState,
    onTaskItemClick: (Int) -> Unit,
    onJoinClick: () -> Unit,
    onRankingClick: () -> Unit,
    modifier: Modifier,
) {
    Box(modifier = modifier.fillMaxSize()) {
        // The content fades in over 220 ms and fades out with the default spec. During that exit
        // AnimatedVisibility keeps composing its children, so TorriViaContent receives the
        // now-null state.
        AnimatedVisibility(
            visible = state != null,
            modifier = Modifier.fillMaxSize(),
            enter = fadeIn(animationSpec = tween(durationMillis = 220)),
            exit = fadeOut(),
        ) {
            TorriViaContent(state, listState, onJoinClick, onTaskItemClick, onRankingClick)
        }

        // Shown while there is no state yet or the state is still loading.
        AnimatedVisibility(
            visible = state == null || state.isLoading,
            modifier = Modifier.align(Alignment.Center),
            enter = EnterTransition.None,
            exit = ExitTransition.None,
        ) {
            // Enter and exit are None, so the spinner appears and disappears at once, without
            // animation.
            CircularProgressIndicator()
        }
    }
}

/**
 * The view model comes from Koin by default, so it outlives this composable and keeps both the
 * loaded state and the scroll position across recompositions.
 */
@Composable
fun TorriViaRoute(
    navigateToTorriViaRankingBoard: (Long, Long) -> Unit,
    viewModel: BossScreenViewModel = koinViewModel(),
) {
    val uiState by viewModel.uiState.collectAsState()
    // This value only seeds the list state below; later emissions do not move the list, because
    // rememberLazyListState reads its initial values on first composition only.
    val scrollPosition by viewModel.scrollPosition.collectAsState()

    // Keyed on Unit, so loading runs once each time the route enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.loadTorriVia()
    }

    val listState = rememberLazyListState(scrollPosition.index, scrollPosition.offset)
    // snapshotFlow emits a new index/offset pair whenever either value changes, so the view model
    // is updated throughout a scroll. The effect restarts only if a different listState object is
    // created.
    LaunchedEffect(listState) {
        snapshotFlow { listState.firstVisibleItemIndex to listState.firstVisibleItemScrollOffset }
            .collect { (index, offset) -> viewModel.saveScrollPosition(index, offset) }
    }

    // The ranking callback does nothing while uiState is null. Otherwise it passes the challenge
    // id and the boss's target damage, in that order, to the navigation lambda.
    TorriViaSheet(
        state = uiState,
        listState = listState,
        onTaskItemClick = viewModel::onTaskItemClick,
        onJoinClick = viewModel::onJoinClick,
        onRankingClick = {
            uiState?.let { navigateToTorriViaRankingBoard(it.challengeId, it.bossInfo.targetDamage) }
        },
        modifier = Modifier,
    )
}

// region boss challenge component
@Composable
fun TorriViaInfo(
    badgeVisible: Boolean,
    damage: Long?,
    badge: TorriViaDetail,
) {
    // Shows a title over a card with a target row, an indented divider, a reward badge image, and,
    // optionally, a damage line.
    Column(
        modifier = Modifier
            .padding(start = 16.dp, top = 12.dp, end = 16.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Text(
            text = stringResource(R.string.boss_challenge_detail),
            color = MelsaroTheme.colors.textPrimary,
            style = MelsaroTheme.typography.title1,
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .cardBackground()
                .padding(horizontal = 12.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.boss_challenge_target),
                    color = MelsaroTheme.colors.textSecondary,
                    style = MelsaroTheme.typography.caption1,
                )
                // The target damage is passed through c2.p_2.b and the result is inserted into the
                // deal_damage_to_bosses string as its format argument.
                Text(
                    text = stringResource(R.string.deal_damage_to_bosses, c2.p_2.b(badge.targetDamage)),
                    color = MelsaroTheme.colors.textTertiary,
                    style = MelsaroTheme.typography.body,
                )
            }

            // The 52 dp start padding makes the divider begin partway across the card instead of
            // spanning its full width.
            HorizontalDivider(
                modifier = Modifier.padding(start = 52.dp),
                thickness = 1.dp,
                color = MelsaroTheme.colors.divider,
            )

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.boss_challenge_reward),
                    color = MelsaroTheme.colors.textSecondary,
                    style = MelsaroTheme.typography.caption1,
                )
                AsyncImage(
                    model = badge.badgeImage,
                    contentDescription = "badge",
                    modifier = Modifier.size(60.dp, 70.dp),
                )
            }

            // The damage line needs all three conditions. For example, damage 999 stays hidden,
            // while 1000 with badgeVisible true is shown. A null damage or a false badgeVisible
            // hides it regardless of the amount.
            AnimatedVisibility(visible = badgeVisible && damage != null && damage >= 1000L) {
                Text(
                    text = c2.p_2.b(damage),
                    color = MelsaroTheme.colors.textTertiary,
                    style = MelsaroTheme.typography.body,
                )
            }
        }
    }
}

@Composable
fun ChallengeDurationCard(
    item: TorriViaDetail,
) {
    // A fixed 180 dp banner: a cropped background image pinned to the right edge, with white text
    // overlaid from the top-left.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(180.dp),
    ) {
        // backgroundColor is painted behind the image, so it fills the banner while the image
        // loads or wherever the cropped image leaves space.
        AsyncImage(
            model = item.backgroundImage,
            contentDescription = "background",
            modifier = Modifier
                .fillMaxWidth()
                .height(180.dp)
                .align(Alignment.CenterEnd)
                .background(item.backgroundColor),
            alignment = Alignment.CenterEnd,
            contentScale = ContentScale.Crop,
        )

        Column(
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            // month is treated as 1-based: month 3 reads index 2 of month_title. A month outside
            // the array's range, such as 0 or 13, makes getOrNull return null, and the label
            // becomes an empty string instead of throwing.
            Text(
                text = stringArrayResource(R.array.month_title).getOrNull(item.month - 1) ?: "",
                modifier = Modifier
                    .background(Color(0x4D000000), RoundedCornerShape(2.dp))
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                color = Color.White,
                style = MelsaroTypography.current.caption1,
            )
            Text(
                text = item.name,
                modifier = Modifier.widthIn(max = 200.dp),
                color = Color.White,
                style = MelsaroTypography.current.title1,
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(R.drawable.icon_left_days),
                    contentDescription = "left days",
                    tint = Color.White,
                )
                // daysLeft is passed twice: once to pick the plural form and once as the number
                // formatted into that form.
                Text(
                    text = pluralStringResource(
                        R.plurals.time_format_for_days,
                        item.daysLeft,
                        item.daysLeft,
                    ),
                    color = Color.White,
                    style = MelsaroTypography.current.caption2,
                )
            }
        }
    }
}

@Composable
fun TorriViaLeaderboard(
    items: LeaderboardState,
    onCheckAll: () -> Unit,
) {
    val entries = items.entries
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 12.dp, end = 16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The title style is turned into a SpanStyle and given the primary text color, so the
            // annotated title carries both the typography and the color in one span.
            val titleStyle = MelsaroTypography.current.title1.toSpanStyle()
                .copy(color = MelsaroColors.current.textPrimary)
            Text(
                text = buildAnnotatedString {
                    withStyle(titleStyle) {
                        append(stringResource(R.string.boss_challenge_leaderboard))
                    }
                },
                modifier = Modifier.weight(1f),
            )
            // The check-all link calls onCheckAll without a ripple and is pushed to the right,
            // because the title takes the remaining width via weight(1f).
            Text(
                text = stringResource(R.string.check_all),
                modifier = Modifier.clickableWithoutRipple { onCheckAll() },
                color = MelsaroColors.current.accent,
                style = MelsaroTypography.current.caption1,
            )
        }

        // The entries are only listed once there are at least ten of them.
        if (entries.size < 10) {
            EmptyLeaderboard()
        } else {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .cardBackground()
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Entries are drawn in list order. A DividerItem becomes a thin divider and a
                // RankItem becomes a RankItemRow. An entry matching neither branch draws nothing,
                // because this when is used as a statement.
                entries.forEachIndexed { _, entry ->
                    when (entry) {
                        is DividerItem -> HorizontalDivider(
                            thickness = 1.dp,
                            color = MelsaroColors.current.divider,
                        )
                        is RankItem -> RankItemRow(entry, Modifier)
                    }
                }
            }
        }
    }
}

@Composable
fun TorriViaRanking(
    first: Long?,
    second: Long?,
    modifier: Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(4.dp),
    horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
) {
    // The layout parameters default to a centered column with 4 dp spacing; callers can override
    // them for other placements.
    Column(
        modifier = modifier,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment,
    ) {
        Text(
            text = stringResource(R.string.boss_challenge_ranking),
            color = MelsaroColors.current.textHint,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MelsaroTypography.current.caption3,
        )
        // Only first drives the animation. When it changes, the new text slides up from below
        // while the old one slides out upward, both fading. A change to second alone just
        // recomposes the current text without a transition.
        AnimatedContent(
            targetState = first,
            transitionSpec = {
                (slideInVertically { it } + fadeIn()) togetherWith (slideOutVertically { -it } + fadeOut())
            },
            label = "rankingAnimation",
        ) { target ->
            Text(
                text = listOfNotNull(target, second).joinToString("/"),
                color = MelsaroTheme.colors.textSecondary,
                style = MelsaroTheme.typography.title1,
            )
        }
    }
}

@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun ShareSection(
    visible: Boolean,
    item: TaskItemState,
    modifier: Modifier,
    sharedTransitionScope: SharedTransitionScope,
    animatedVisibilityScope: AnimatedVisibilityScope,
) {
    // The sharedBounds key includes the task id, so the card for the same task in the two
    // AnimatedContent states of JoinButton is matched and scaled between their bounds. Two visible
    // tasks with the same id would share one key.
    with(sharedTransitionScope) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .heightIn(min = 56.dp)
                .sharedBounds(
                    rememberSharedContentState(key = "ShareBound_${item.id}"),
                    animatedVisibilityScope,
                    enter = fadeIn(),
                    exit = fadeOut(),
                    resizeMode = SharedTransitionScope.ResizeMode.ScaleToBounds(),
                )
                .cardBackground()
                .padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The indicator's visibility follows the visible flag: JoinButton passes true for the
            // joined task and, for options, whether the index equals selectedIndex.
            SelectionIndicator(visible, Modifier.size(18.dp), false)
            // The same modifier given to this card is also passed to the inner row, so a click
            // modifier from JoinButton ends up on both.
            TaskItemRow(item, modifier, sharedTransitionScope, animatedVisibilityScope)
        }
    }
}

@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun TaskItemRow(
    item: TaskItemState,
    modifier: Modifier,
    sharedTransitionScope: SharedTransitionScope,
    animatedVisibilityScope: AnimatedVisibilityScope,
) {
    // The icon, title, subtitle and task-type image each register a shared element keyed by the
    // item id. This lets each piece move on its own when the enclosing card is matched across
    // animation states.
    with(sharedTransitionScope) {
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val taskType: TaskType = item.taskType
            val subTitle = item.subTitle
            Image(
                painter = painterResource(item.iconRes),
                contentDescription = item.title,
                modifier = Modifier
                    .size(36.dp)
                    .sharedElement(
                        rememberSharedContentState(key = "icon_${item.id}"),
                        animatedVisibilityScope,
                    ),
            )
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 8.dp),
                verticalArrangement = Arrangement.Center,
            ) {
                Text(
                    text = item.title,
                    modifier = Modifier.sharedElement(
                        rememberSharedContentState(key = "title_${item.id}"),
                        animatedVisibilityScope,
                    ),
                    color = MelsaroColors.current.textSecondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MelsaroTypography.current.title3,
                )
                // The subtitle is drawn only if it is non-null and has some non-whitespace
                // character. A subtitle of "   " is skipped, so no empty line is added under the
                // title.
                if (!subTitle.isNullOrEmpty() && subTitle.isNotBlank()) {
                    Text(
                        text = subTitle,
                        modifier = Modifier.sharedElement(
                            rememberSharedContentState(key = "subTitle_${item.id}"),
                            animatedVisibilityScope,
                        ),
                        color = MelsaroColors.current.textHint,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MelsaroTypography.current.caption3,
                    )
                }
            }
            // Both the task-type icon and its accessibility label come from the iconRes and
            // nameRes extensions on TaskType.
            Image(
                painter = painterResource(taskType.iconRes),
                contentDescription = stringResource(taskType.nameRes),
                modifier = Modifier
                    .size(28.dp)
                    .sharedElement(
                        rememberSharedContentState(key = "task_type_image_${item.id}"),
                        animatedVisibilityScope,
                    ),
            )
        }
    }
}

@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun JoinButton(
    joining: JoinedChallenge?,
    onClick: () -> Unit,
    onTaskItemClick: (Int) -> Unit,
    options: ChallengeOptions,
    modifier: Modifier = Modifier,
    sharedTransitionScope: SharedTransitionScope,
) {
    Column(
        modifier = modifier
            .padding(top = 16.dp)
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // The heading switches between the select and the joined string purely on whether joining
        // is null.
        Text(
            text = stringResource(
                if (joining == null) R.string.select_boss_challenge
                else R.string.join_boss_challenge_ing
            ),
            color = MelsaroColors.current.textPrimary,
            style = MelsaroTypography.current.title1,
        )

        // The target is a Boolean, so the content swaps only when the joined status flips, not
        // when the joined task itself changes.
        AnimatedContent(
            targetState = joining != null,
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            label = "",
        ) { joined ->
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // joining is checked again because the outgoing content of a transition can still
                // be composed with joined true after joining has become null. In that case it
                // falls back to the options list.
                if (joined && joining != null) {
                    ShareSection(true, joining.task, Modifier, sharedTransitionScope, this@AnimatedContent)
                } else {
                    // Each option reports its own list index on click, and the option whose index
                    // equals selectedIndex gets a visible indicator.
                    options.items.forEachIndexed { index, task ->
                        ShareSection(
                            index == options.selectedIndex,
                            task,
                            Modifier.clickableWithoutRipple { onTaskItemClick(index) },
                            sharedTransitionScope,
                            this@AnimatedContent,
                        )
                    }
                }
            }
        }

        // The join button exists only before joining. Once a challenge is joined, the section
        // shows just the joined task.
        if (joining == null) {
            val items = options.items
            // Joining needs a selected option that exists in the list.
            val enabled = if (items.isNotEmpty()) {
                // With three options, selectedIndex -1 or 3 leaves the button disabled, while 0, 1
                // or 2 enables it. An empty list is always disabled.
                val selectedIndex = options.selectedIndex
                selectedIndex >= 0 && selectedIndex < items.size
            } else {
                false
            }
            // onClick carries no index, so the selection it acts on is whatever was last reported
            // through onTaskItemClick.
            MelsaroButton(
                onClick = onClick,
                modifier = Modifier
                    .padding(vertical = 12.dp)
                    .height(52.dp),
                enabled = enabled,
                colors = MelsaroButtonDefaults.colors(),
            ) {
                Text(text = stringResource(R.string.join))
            }
        }
    }
}

/**
 * Label over value column, laid out like TorriViaRanking, with a one-line ellipsized label
 * and a value that may wrap.
 */
@Composable
fun ChallengeInfoRow(
    label: String,
    value: String,
    modifier: Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(4.dp),
    horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
) {
    // Label and value share the column's arrangement and alignment from the parameters. A caller
    // can, for example, pass Alignment.Start to left-align both lines.
    Column(
        modifier = modifier,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment,
    ) {
        Text(
            text = label,
            color = MelsaroColors.current.textHint,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MelsaroTypography.current.caption3,
        )
        // Unlike the label, the value sets no maxLines or overflow, so long values wrap onto
        // several lines instead of being cut off.
        Text(
            text = value,
            color = MelsaroColors.current.textSecondary,
            style = MelsaroTypography.current.title1,
        )
    }
}
// endregion

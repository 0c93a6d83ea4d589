/*
 * Builds the statistics screen in Compose. StatisticsScreen collects the view model's state,
 * reports visibility changes to it, and passes its click handlers down through StatisticsScaffold
 * to the type selector and to StatisticsPage. StatisticsPage either shows an empty message or
 * picks one of four layouts by state.type: a weekday grid per habit for weeks, two-column
 * checkmark bars for months, completion summaries with percentages for years, and an all-time
 * chart for All. The three list layouts colour items by cycling a six-colour palette by index, and
 * content that changes with the period cross-fades through fadeContentTransform.
 */
package app.ui.statistics

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import app.charts.AllTimeChart
import app.components.Spinner
import app.components.cardBackground
import app.components.debounceClickable
import app.components.noRippleClickable
import app.model.AllTimeSummary
import app.theme.ThemeAccess
import app.topbar.StatisticsTopBar
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import org.koin.compose.viewmodel.koinViewModel
import studio.galvelio.melsaro.R
import studio.galvelio.melsaro.ui.main.statistics.StatisticsScreenDestination
import studio.melsaro.data.model.StatisticsType
import studio.melsaro.data.model.WeekDay

/**
 * Shows a centred hint when the selected period has no items. The caller's modifier comes before
 * fillMaxWidth and the 20 dp padding, so padding passed in by the caller sits outside this box.
 */
@Composable
fun EmptyDataMessage(modifier: Modifier) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(20.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(R.string.empty_data_description_in_statistic_screen),
            color = ThemeAccess.colors.hint,
            textAlign = TextAlign.Center,
            style = ThemeAccess.typography.caption1,
        )
    }
}

/**
 * Draws one flat 6 dp bar per boolean, splitting the available width evenly in pixels. With
 * maxWidth 300 px and 7 checks, each segment is 300 / 7 = 42 px by integer division, and the
 * remaining 6 px stay empty.
 */
@Composable
fun CheckmarkRow(checks: BooleanArray, checkedColor: Color, uncheckedColor: Color, modifier: Modifier = Modifier) {
    val count = checks.size
    val density = LocalDensity.current
    BoxWithConstraints(modifier = modifier.fillMaxWidth()) {
        // coerceAtLeast(1) keeps an empty array from dividing by zero; forEach then draws nothing.
        // The pixel width is converted to dp with the current density so the segments fill the
        // measured width.
        val segmentWidth = with(density) { (constraints.maxWidth / count.coerceAtLeast(1)).toDp() }
        Row {
            checks.forEach { checked ->
                Box(
                    modifier = Modifier
                        .width(segmentWidth)
                        .height(6.dp)
                        .background(if (checked) checkedColor else uncheckedColor)
                )
            }
        }
    }
}

/**
 * Passes the all-time items and summary straight to AllTimeChart; the Column spacing only takes
 * effect if more children are added.
 */
@Composable
fun AllStatistics(items: ImmutableList<TaskStatisticUiModel>, summary: AllTimeSummary, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        AllTimeChart(items = items, summary = summary)
    }
}

/**
 * Lays items out in a FlowRow. Each item takes half the width, so items wrap two per line.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun MonthStatistics(modifier: Modifier = Modifier, items: ImmutableList<TaskStatisticUiModel>) {
    val palette = ThemeAccess.colors.palette
    // Keyed on palette, so the colour list is rebuilt only when the theme palette object changes,
    // not on every recomposition.
    val chartColors = remember(palette) {
        persistentListOf(palette.red, palette.orange, palette.yellow, palette.green, palette.blue, palette.purple)
    }
    FlowRow(modifier = modifier.fillMaxWidth()) {
        // The index picks the colour modulo 6, so the seventh item (index 6) is red again, like
        // the first.
        items.forEachIndexed { index, item ->
            StatisticsItemRow(
                item = item,
                modifier = Modifier.fillMaxWidth(0.5f),
                color = chartColors[index % chartColors.size]
            )
        }
    }
}

/**
 * Shows a small gray icon next to a number. Callers give it a fixed width so the values line up
 * from row to row. The icon has an empty content description.
 */
@Composable
fun StatisticCard(text: String, iconRes: Int, modifier: Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = "",
            modifier = Modifier.size(16.dp),
            tint = ThemeAccess.colors.gray,
        )
        Text(
            text = text,
            modifier = Modifier,
            color = ThemeAccess.colors.gray,
            style = ThemeAccess.typography.number,
        )
    }
}

/**
 * Renders the period card: the date navigator first, then an optional warning, then either the
 * empty message or the layout for state.type. All data comes from state, and navigation clicks go
 * back through onPrevious and onNext.
 */
@Composable
fun StatisticsPage(
    state: StatisticsScreenState,
    onPrevious: () -> Unit,
    onNext: () -> Unit,
    modifier: Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .cardBackground()
            .padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        DateNavigator(
            text = state.timeDescription,
            onPrevious = onPrevious,
            onNext = onNext
        )

        // Shown only when the user is not VIP and the type is not All, so the all-time view never
        // shows this warning.
        if (!state.isVip && state.type != StatisticsType.All) {
            Box(
                modifier = Modifier
                    .padding(vertical = 4.dp)
                    .fillMaxWidth(),
                contentAlignment = Alignment.CenterStart
            ) {
                Text(
                    text = stringResource(R.string.vip_features_fake_statistic_data),
                    color = ThemeAccess.colors.palette.warning,
                    style = ThemeAccess.typography.caption3,
                )
            }
        }

        // Emptiness is checked on the list that the chosen layout will render: data for week,
        // month and year, and allTimeData for All. Because this when is an expression, any new
        // StatisticsType needs a branch both here and in the dispatch below.
        val isEmpty = when (state.type) {
            StatisticsType.ByWeek, StatisticsType.ByMonth, StatisticsType.ByYear -> state.data.isEmpty()
            StatisticsType.All -> state.allTimeData.isEmpty()
        }

        if (isEmpty) {
            EmptyDataMessage(modifier = Modifier.padding(top = 8.dp))
        } else {
            Box(modifier = Modifier.padding(top = 8.dp)) {
                // The type decides the layout. Week passes weekDays so HabitListSection can label
                // its columns, and All is the only branch that uses allTimeSummary.
                when (state.type) {
                    StatisticsType.ByWeek -> HabitListSection(items = state.data, weekDays = state.weekDays)
                    StatisticsType.ByMonth -> MonthStatistics(items = state.data)
                    StatisticsType.ByYear -> StatisticsList(items = state.data)
                    StatisticsType.All -> AllStatistics(items = state.allTimeData, summary = state.allTimeSummary)
                }
            }
        }
    }
}

/**
 * Places the type selector above the statistics page. The Scaffold's innerPadding is applied
 * first, so the content starts below StatisticsTopBar, and only then is the 20 dp horizontal inset
 * added.
 */
@Composable
fun StatisticsScaffold(
    state: StatisticsScreenState,
    dismiss: () -> Unit,
    onPrevious: () -> Unit,
    onNext: () -> Unit,
    onTypeChanged: (StatisticsType) -> Unit,
) {
    Scaffold(
        modifier = Modifier
            .statusBarsPadding()
            .fillMaxSize(),
        topBar = { StatisticsTopBar(onBack = dismiss) },
        containerColor = ThemeAccess.colors.background,
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            StatisticsTypeSelector(
                selected = state.type,
                onSelect = onTypeChanged
            )

            StatisticsPage(
                state = state,
                onPrevious = onPrevious,
                onNext = onNext,
                modifier = Modifier
            )
        }
    }
}

/**
 * The entry point. It reads the view-model state and connects the view model's click handlers to
 * the scaffold. The view model comes from Koin unless a caller passes one in.
 */
@Composable
fun StatisticsScreen(
    visible: Boolean,
    dismiss: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: StatisticsViewModel = koinViewModel(),
) {
    // Each new state emission recomposes the screen with the latest values.
    val screenState by viewModel.state.collectAsState()

    // Keyed on visible, so onVisibleChanged runs on first composition and again only when visible
    // flips, not on ordinary recompositions.
    LaunchedEffect(visible) {
        viewModel.onVisibleChanged(visible)
    }

    // The Box lets the spinner overlay the scaffold while isLoading is true; the scaffold stays
    // composed underneath with whatever state it already has.
    Box(modifier = modifier) {
        StatisticsScaffold(
            state = screenState,
            dismiss = dismiss,
            onPrevious = viewModel::onPreviousClick,
            onNext = viewModel::onNextClick,
            onTypeChanged = viewModel::onStatisticsTypeChanged,
        )

        if (screenState.isLoading) {
            Spinner(modifier = Modifier.align(Alignment.Center))
        }
    }
}

/**
 * Shows one text tab per type, in the order of types. The selected tab uses the foreground colour
 * and the others are gray. The default list is remembered, so it is created once per composition.
 */
@Composable
fun StatisticsTypeSelector(
    selected: StatisticsType,
    onSelect: (StatisticsType) -> Unit,
    types: ImmutableList<StatisticsType> = remember {
        persistentListOf(StatisticsType.ByWeek, StatisticsType.ByMonth, StatisticsType.ByYear, StatisticsType.All)
    },
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The when is exhaustive over StatisticsType, so each type in the list always resolves to
        // a string resource.
        types.forEach { type ->
            val label = stringResource(
                when (type) {
                    StatisticsType.ByWeek -> R.string.statistics_by_week
                    StatisticsType.ByMonth -> R.string.statistics_by_month
                    StatisticsType.ByYear -> R.string.statistics_by_year
                    StatisticsType.All -> R.string.statistics_by_all
                }
            )
            val textColor = if (selected == type) {
                ThemeAccess.colors.onViewBackground
            } else {
                ThemeAccess.colors.gray
            }
            // The click goes through debounceClickable and calls onSelect even when this type is
            // already selected; no check is made here.
            Text(
                text = label,
                modifier = Modifier.debounceClickable { onSelect(type) },
                color = textColor,
                style = ThemeAccess.typography.button,
            )
        }
    }
}

/**
 * Shows one month item: an icon and title, then a CheckmarkRow in the item's colour, with
 * unchecked segments drawn at 15% alpha of that colour.
 */
@Composable
fun StatisticsItemRow(item: TaskStatisticUiModel, modifier: Modifier, color: Color) {
    Column(
        modifier = modifier.padding(4.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(item.iconRes),
                contentDescription = item.title,
                modifier = Modifier.size(20.dp)
            )
            // weight(1f) gives the title whatever width the icon leaves, so a long title is cut
            // with an ellipsis on one line instead of pushing the layout.
            Text(
                text = item.title,
                modifier = Modifier.weight(1f),
                color = ThemeAccess.colors.onViewBackground,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = ThemeAccess.typography.caption3,
            )
        }

        // Kotlin arrays compare by identity, so any new selections array counts as a new target
        // state and fades in, even if its contents are equal.
        AnimatedContent(
            targetState = item.selections,
            transitionSpec = { fadeContentTransform() }
        ) { selections ->
            CheckmarkRow(
                checks = selections,
                checkedColor = color,
                uncheckedColor = color.copy(alpha = 0.15f)
            )
        }
    }
}

/**
 * Shows one week row. The title takes the left side, and on the right is one 22 dp rounded square
 * per selection with 4 dp gaps. The squares use the same width and spacing as the weekday labels
 * in HabitListSection, so they line up under the labels when selections and weekDays have the same
 * length.
 */
@Composable
fun HabitStatisticsItem(item: TaskStatisticUiModel, color: Color) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) on the title row pushes the squares to the right edge, matching the spacer
        // that right-aligns the labels in the header.
        Row(
            modifier = Modifier
                .padding(vertical = 4.dp)
                .weight(1f),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(item.iconRes),
                contentDescription = item.title,
                modifier = Modifier.size(24.dp)
            )
            Text(
                text = item.title,
                modifier = Modifier,
                color = ThemeAccess.colors.onViewBackground,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = ThemeAccess.typography.caption3,
            )
        }

        AnimatedContent(
            targetState = item.selections,
            transitionSpec = { fadeContentTransform() }
        ) { selections ->
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                selections.forEach { checked ->
                    Box(
                        modifier = Modifier
                            .size(22.dp)
                            .background(
                                if (checked) color else color.copy(alpha = 0.15f),
                                RoundedCornerShape(4.dp)
                            )
                    )
                }
            }
        }
    }
}

/**
 * Shows one year item: the title on the left, and on the right a completion percentage and a count
 * of checked days, with a full-width bar underneath. Here unchecked segments use the theme's
 * inactive colour instead of a faded item colour.
 */
@Composable
fun CompletionSummary(color: Color, item: TaskStatisticUiModel, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier.padding(vertical = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(item.iconRes),
                    contentDescription = item.title,
                    modifier = Modifier.size(24.dp)
                )
                Text(
                    text = item.title,
                    color = ThemeAccess.colors.onViewBackground,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = ThemeAccess.typography.caption3,
                )
            }

            // The weighted spacer takes up the free width, pinning the two stat cards to the right
            // end whatever the title length.
            Spacer(modifier = Modifier.weight(1f))

            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The percentage is truncated, not rounded. With 3 of 7 checked, 3 / 7 × 100 =
                // 42.857…, which is shown as 42%. An empty selections array shows 0%.
                val percentage =
                    if (item.selections.isEmpty()) 0
                    else ((item.selections.count { it } * 1f / item.selections.size) * 100).toInt()

                StatisticCard(
                    text = "$percentage%",
                    iconRes = R.drawable.task_completion_degree,
                    modifier = Modifier.width(48.dp)
                )

                StatisticCard(
                    text = item.selections.count { it }.toString(),
                    iconRes = R.drawable.task_completion_number,
                    modifier = Modifier.width(38.dp)
                )
            }
        }

        CheckmarkRow(
            checks = item.selections,
            checkedColor = color,
            uncheckedColor = ThemeAccess.colors.inactive
        )
    }
}

/**
 * Puts the period label between a left arrow and a right arrow. The label has weight(1f), so it
 * stays centred between the arrows. Arrow taps call onPrevious or onNext with no ripple effect.
 */
@Composable
fun DateNavigator(text: String, onPrevious: () -> Unit, onNext: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(R.drawable.calendar_arrow_left),
            contentDescription = "arrow left",
            modifier = Modifier
                .size(20.dp)
                .noRippleClickable { onPrevious() }
        )

        // Fades between the old and new period text whenever text changes, using the shared 500 ms
        // transform.
        AnimatedContent(
            targetState = text,
            modifier = Modifier.weight(1f),
            transitionSpec = { fadeContentTransform() }
        ) { targetText ->
            Text(
                text = targetText,
                modifier = Modifier.fillMaxWidth(),
                color = ThemeAccess.colors.onViewBackground,
                textAlign = TextAlign.Center,
                style = ThemeAccess.typography.title2,
            )
        }

        Image(
            painter = painterResource(R.drawable.calendar_arrow_right),
            contentDescription = "arrow right",
            modifier = Modifier
                .size(20.dp)
                .noRippleClickable { onNext() }
        )
    }
}

/**
 * Stacks a large value above a small gray label, centred horizontally, with 1 dp between them.
 */
@Composable
fun LabeledValue(value: String, label: String, modifier: Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(1.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = value,
            color = ThemeAccess.colors.onViewBackground,
            style = ThemeAccess.typography.title2
        )
        Text(
            text = label,
            color = ThemeAccess.colors.gray,
            style = ThemeAccess.typography.caption1
        )
    }
}

/**
 * Shows the week layout: a header row of weekday labels, then one HabitStatisticsItem per habit.
 * Each label is 22 dp wide with 4 dp spacing, to match the squares in each item row.
 */
@Composable
fun HabitListSection(
    modifier: Modifier = Modifier,
    items: ImmutableList<TaskStatisticUiModel>,
    weekDays: ImmutableList<WeekDay>
) {
    Column(modifier = modifier) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The spacer pushes the labels to the right edge so they sit above the right-aligned
            // squares in each habit row.
            Spacer(modifier = Modifier.weight(1f))
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                weekDays.forEach { day ->
                    Text(
                        text = stringResource(day.labelRes),
                        modifier = Modifier.width(22.dp),
                        color = ThemeAccess.colors.gray,
                        textAlign = TextAlign.Center,
                        style = ThemeAccess.typography.number,
                    )
                }
            }
        }

        val palette = ThemeAccess.colors.palette
        val chartColors = remember(palette) {
            persistentListOf(palette.red, palette.orange, palette.yellow, palette.green, palette.blue, palette.purple)
        }

        // Colors repeat when there are more items than palette entries
        items.forEachIndexed { index, thisItem ->
            HabitStatisticsItem(
                item = thisItem,
                color = chartColors[index % chartColors.size]
            )
        }
    }
}

/**
 * Shows the year layout as one CompletionSummary per item, with colours cycled from the same
 * six-colour palette.
 */
@Composable
fun StatisticsList(items: ImmutableList<TaskStatisticUiModel>, modifier: Modifier = Modifier) {
    val palette = ThemeAccess.colors.palette
    val chartColors = remember(palette) {
        persistentListOf(palette.red, palette.orange, palette.yellow, palette.green, palette.blue, palette.purple)
    }
    Column(modifier = modifier.fillMaxWidth()) {
        items.forEachIndexed { index, item ->
            CompletionSummary(
                color = chartColors[index % chartColors.size],
                item = item
            )
        }
    }
}

/**
 * Fades the new content in and the old content out at the same time, each over 500 ms. The three
 * AnimatedContent uses in this file share it.
 */
fun fadeContentTransform(): ContentTransform {
    return fadeIn(animationSpec = tween(500)) togetherWith fadeOut(animationSpec = tween(500))
}

// True when the entry's route is the statistics destination and its arguments can be decoded
fun NavBackStackEntry.isStatisticsRoute(): Boolean {
    // Only the part before the first "/" is compared with the destination class's qualified name.
    // If the route has no "/", the whole route is compared, and a null route never matches.
    val route = destination.route?.substringBefore("/")
    if (route == StatisticsScreenDestination::class.qualifiedName) {
        // A matching name is not enough: the entry's arguments must also decode into
        // StatisticsScreenDestination. Any exception during decoding is treated as not this route.
        return try {
            toRoute<StatisticsScreenDestination>()
            true
        } catch (e: Exception) {
            false
        }
    }
    return false
}

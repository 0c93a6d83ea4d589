/*
 * Builds the composable bodies for several screens and one menu item: statistics totals,
 * survival-mode settings, a list section, a settlement debug panel, and a labeled menu entry, plus
 * a modifier that draws a blinking text cursor. Each builder runs outside composition, captures
 * its state object and callbacks, and returns a lambda that the caller composes later, usually
 * inside a scaffold that supplies PaddingValues. Data only flows downward from the captured state,
 * and user actions go back out through the captured callbacks. The one piece of state written from
 * inside is the survival screen's expanded flag, which the settlement row, the dropdown and its
 * menu items all share.
 */
package app.ui.statistics

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.input.internal.CursorAnimationState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.isUnspecified
import androidx.compose.ui.platform.LocalCursorBlinkEnabled
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import animation.TransitionScope
import components.AppSwitch
import debug.SettlementDebugState
import debug.settleButtonContent
import java.time.ZoneId
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.datetime.toKotlinTimeZone
import list.ListScreenState
import list.ListSection
import menu.MenuItemScope
import menu.MenuScope
import menu.menuItemLayout
import model.StatisticsPeriod
import modifier.appClickable
import modifier.cardBackground
import precondition.throwIllegalArgumentException
import studio.galvelio.melsaro.R
import studio.galvelio.melsaro.ui.setting.survival.SettlementTimeMenuItems
import studio.galvelio.melsaro.ui.setting.survival.SurvivalModeScreenState
import theme.AppTheme
import theme.LocalAppColors
import timeformat.formatDateTime

/**
 * Scaffold padding is applied before verticalScroll, so the scroll viewport itself is inset. The
 * 16.dp padding comes after the scroll, so it belongs to the scrolled content and moves with it.
 */
fun statisticsContent(
    summary: StatisticsSummary,
    onPeriodChange: (StatisticsPeriod) -> Unit,
    onPrevious: () -> Unit,
    onNext: () -> Unit
): @Composable (PaddingValues) -> Unit = { paddingValues ->
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp)
    ) {
        // The period is read once here and decides the label of all three cards below, and the
        // value shown in the middle card.
        val period = summary.period
        PeriodSelector(period, onPeriodChange, null)
        PeriodNavigator(summary, onPrevious, onNext, Modifier.padding(top = 8.dp))
        Row(
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth()
                .cardBackground()
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The day count serves as both the plural quantity and the format argument, so a count
            // of 1 picks the singular form and also fills in "1".
            val days = summary.completedDays
            // Each of the three items gets weight(1f), so the row splits its width into three
            // equal columns whatever the text lengths are.
            StatisticsItem(
                pluralStringResource(R.plurals.time_format_for_days, days, days),
                stringResource(
                    when (period) {
                        StatisticsPeriod.WEEK -> R.string.complete_task_for_day_in_total_this_week
                        StatisticsPeriod.MONTH -> R.string.complete_task_for_day_in_total_this_month
                        // YEAR and ALL share the "this year" wording for the day total; the third
                        // card below groups them the same way.
                        StatisticsPeriod.YEAR, StatisticsPeriod.ALL -> R.string.complete_task_for_day_in_total_this_year
                    }
                ),
                Modifier.weight(1f)
            )
            when (period) {
                StatisticsPeriod.WEEK, StatisticsPeriod.MONTH, StatisticsPeriod.YEAR -> {
                    StatisticsItem(
                        stringResource(R.string.count_format, summary.perfectCompletionCount),
                        stringResource(
                            when (period) {
                                StatisticsPeriod.WEEK -> R.string.perfect_complete_task_this_week
                                StatisticsPeriod.MONTH -> R.string.perfect_complete_task_this_month
                                StatisticsPeriod.YEAR -> R.string.perfect_complete_task_this_year
                                StatisticsPeriod.ALL -> R.string.complete_all_task_for_day_count
                            }
                        ),
                        Modifier.weight(1f)
                    )
                }
                // Only ALL swaps the middle value to allTasksCompletedDays instead of
                // perfectCompletionCount, and uses the count label instead of a per-period one.
                StatisticsPeriod.ALL -> {
                    StatisticsItem(
                        stringResource(R.string.count_format, summary.allTasksCompletedDays),
                        stringResource(R.string.complete_all_task_for_day_count),
                        Modifier.weight(1f)
                    )
                }
            }
            StatisticsItem(
                stringResource(R.string.count_format, summary.foreverCompletionCount),
                stringResource(
                    when (period) {
                        StatisticsPeriod.WEEK -> R.string.complete_task_forever_this_week
                        StatisticsPeriod.MONTH -> R.string.complete_task_forever_this_month
                        StatisticsPeriod.YEAR, StatisticsPeriod.ALL -> R.string.complete_task_forever_this_year
                    }
                ),
                Modifier.weight(1f)
            )
        }
    }
}

// The cursor is only drawn while the window and the field are focused, the selection
// is collapsed and the brush is not an unspecified solid color.
fun Modifier.textCursor(
    state: LegacyTextFieldState,
    value: TextFieldValue,
    offsetMapping: OffsetMapping,
    cursorBrush: Brush
): Modifier = composed {
    val cursorBlinkEnabled = LocalCursorBlinkEnabled.current
    // The animation state is keyed on the blink setting, so toggling that setting creates a fresh
    // CursorAnimationState rather than reusing one built with the old flag.
    val cursorAnimation = remember(cursorBlinkEnabled) { CursorAnimationState(cursorBlinkEnabled) }
    val isBrushSpecified = !(cursorBrush is SolidColor && cursorBrush.value.isUnspecified)
    if (LocalWindowInfo.current.isWindowFocused && state.hasFocus && value.selection.collapsed && isBrushSpecified) {
        // The effect is keyed on the text and the selection, so every edit or caret move restarts
        // it, and the cursor snaps back to visible before blinking resumes.
        LaunchedEffect(value.annotatedString, value.selection) {
            cursorAnimation.snapToVisibleAndAnimate()
        }
        // Drawing the field's content first and the cursor after it keeps the cursor painted on
        // top of the text.
        drawWithContent {
            drawContent()
            drawCursor(cursorAnimation, offsetMapping, value, state, cursorBrush)
        }
    } else {
        // When any condition fails, a plain Modifier is returned and no effect is launched. If the
        // condition flips from true to false, the LaunchedEffect leaves composition and its
        // animation coroutine is cancelled.
        Modifier
    }
}

/**
 * expanded is owned by the caller and passed in as a MutableState, so the menu's open flag
 * survives recomposition of this lambda. It is written here by the row click and by dismiss, and
 * it is also handed to the menu items.
 */
fun survivalModeContent(
    state: SurvivalModeScreenState,
    onEnabledChange: (Boolean) -> Unit,
    expanded: MutableState<Boolean>,
    onSettlementTimeChange: (String) -> Unit
): @Composable (PaddingValues) -> Unit = { paddingValues ->
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        Column(
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth()
                .cardBackground(),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp)
                    .padding(horizontal = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.survival_mode),
                    modifier = Modifier.weight(1f),
                    style = AppTheme.typography.title,
                    color = AppTheme.colors.textPrimary
                )
                AppSwitch(state.enabled, onEnabledChange, null)
            }
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 12.dp),
                thickness = 1.dp,
                color = AppTheme.colors.divider
            )
            // Tapping anywhere on the row sets expanded to true. The menu below reads that flag on
            // the next recomposition and opens.
            Row(
                modifier = Modifier
                    .appClickable { expanded.value = true }
                    .fillMaxWidth()
                    .height(44.dp)
                    .padding(horizontal = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.settlement_time),
                    modifier = Modifier.weight(1f),
                    style = AppTheme.typography.title,
                    color = AppTheme.colors.textPrimary
                )
                // The Box wraps the time text and the DropdownMenu together, so the menu is
                // positioned relative to the displayed settlement time.
                Box {
                    Text(
                        text = state.settlementTime,
                        style = AppTheme.typography.body,
                        color = AppTheme.colors.textSecondary
                    )
                    DropdownMenu(
                        expanded = expanded.value,
                        onDismissRequest = { expanded.value = false },
                        containerColor = AppTheme.colors.menuBackground
                    ) {
                        SettlementTimeMenuItems(state, onSettlementTimeChange, expanded)
                    }
                }
            }
        }
        // The enable time and the streak are shown only while the mode is on. The description and
        // the rules below are always shown.
        if (state.enabled) {
            Text(
                text = stringResource(R.string.survival_mode_enable_time_format, state.enableTime),
                modifier = Modifier
                    .padding(top = 8.dp)
                    .padding(horizontal = 12.dp),
                style = AppTheme.typography.caption,
                color = AppTheme.colors.textHint
            )
            // As in the statistics card, days is both the plural selector and the value, so 0, 1
            // and larger counts can each pick a different plural form.
            val days = state.continuousDays
            Text(
                text = pluralStringResource(R.plurals.continuous_survival_days_format, days, days),
                modifier = Modifier.padding(horizontal = 12.dp),
                style = AppTheme.typography.caption,
                color = AppTheme.colors.textHint
            )
        }
        Text(
            text = stringResource(R.string.survival_mode_description),
            modifier = Modifier.padding(start = 12.dp, top = 8.dp, end = 12.dp),
            style = AppTheme.typography.body,
            color = AppTheme.colors.textDescription
        )
        Text(
            text = stringResource(R.string.survival_mode_rules),
            modifier = Modifier.padding(start = 12.dp, top = 4.dp, end = 12.dp),
            style = AppTheme.typography.body,
            color = AppTheme.colors.textDescription
        )
    }
}

/**
 * Returns a lazy-list item body that hands the state's items and current selection to ListSection,
 * along with the callbacks and the transition scope.
 */
fun listItemContent(
    state: ListScreenState,
    onClick: () -> Unit,
    onItemSelected: (Long) -> Unit,
    transitionScope: TransitionScope
): @Composable LazyItemScope.() -> Unit = {
    ListSection(state.items, onClick, onItemSelected, state.selectedItem, Modifier, transitionScope)
}

/**
 * Both settlement times are stored as epoch milliseconds. They are converted to Instant and always
 * formatted in the fixed Asia/Shanghai zone, so the shown wall-clock time does not follow the
 * device's time zone.
 */
@OptIn(ExperimentalTime::class)
fun settlementDebugContent(
    onSettle: () -> Unit,
    state: SettlementDebugState,
    onLastSettlementClick: () -> Unit,
    onCurrentSettlementClick: () -> Unit
): @Composable (PaddingValues) -> Unit = { paddingValues ->
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .padding(16.dp)
    ) {
        Column {
            val lastSettlement = Instant.fromEpochMilliseconds(state.lastSettlementTime)
            // Each time line is clickable on its own, so the last and the current settlement can
            // be acted on separately through their callbacks.
            Text(
                text = "\u4e0a\u6b21\u7ed3\u7b97\u65f6\u95f4: " +
                    formatDateTime(lastSettlement, ZoneId.of("Asia/Shanghai").toKotlinTimeZone()),
                modifier = Modifier.appClickable { onLastSettlementClick() }
            )
            val currentSettlement = Instant.fromEpochMilliseconds(state.currentSettlementTime)
            Text(
                text = "\u5f53\u524d\u7ed3\u7b97\u65f6\u95f4: " +
                    formatDateTime(currentSettlement, ZoneId.of("Asia/Shanghai").toKotlinTimeZone()),
                modifier = Modifier.appClickable { onCurrentSettlementClick() }
            )
        }
        // The button only forwards to onSettle; the label comes from the shared
        // settleButtonContent lambda.
        Button(onClick = onSettle, content = settleButtonContent)
        // weight(1f) lets the log card take whatever height the column has left below the times
        // and the button. verticalScroll inside it keeps a long log scrolling within the card
        // instead of pushing other content away.
        Box(
            modifier = Modifier
                .padding(top = 16.dp)
                .weight(1f)
                .fillMaxWidth()
                .cardBackground()
                .verticalScroll(rememberScrollState())
        ) {
            Text(
                text = state.log,
                color = LocalAppColors.current.textPrimary
            )
        }
    }
}

/**
 * The label is produced by a composable lambda, so it is resolved during composition, for example
 * from a string resource, and is checked every time the item composes. A blank result means empty
 * or whitespace only, and it goes to throwIllegalArgumentException before any layout is emitted.
 * Otherwise the text, this item scope, the icon and the click handler are passed to
 * menuItemLayout.
 */
fun MenuScope.labeledMenuItem(
    label: @Composable () -> String,
    icon: @Composable MenuItemScope.() -> Unit,
    onClick: () -> Unit
): @Composable MenuItemScope.() -> Unit = {
    val text = label()
    if (text.isBlank()) {
        throwIllegalArgumentException("Label must not be blank")
    }
    menuItemLayout(text, true, this, icon, onClick)
}

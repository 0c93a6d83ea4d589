/*
 * Draws a task's detail page from TaskDetailViewModel's four state flows: task, calendar, month
 * and dialog. Each click calls a view model method, which changes one of these flows, and the
 * screen recomposes from the new values. TaskDetailScreen lays out one scrolling column with these
 * rows in order: the back and share row, the title block, the month switcher, the seven-column
 * calendar grid and the abort or undo button. The confirmation dialog is drawn outside that column
 * and only while dialog holds a value. sectionTitle draws the task's name and taskHeader draws one
 * day cell of the grid.
 */
package app.taskdetail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.composeui2.showConfirmDialog
import app.model.TaskStatus
import app.theme.LocalMelsaroColors
import app.theme.LocalMelsaroTypography
import app.theme.ThemeAccess
import app.ui.components.BackButton
import java.util.UUID
import studio.galvelio.melsaro.R

/**
 * A task's detail: its title and note, the month calendar of its check-ins with the previous and
 * next month, and the button that gives the task up (or, for a completed task, puts it back),
 * each after a confirmation. Share opens the task's share screen, where the graph has one.
 */
@Composable
fun TaskDetailScreen(
    navigateToShareTaskScreen: ((UUID) -> Unit)?,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: TaskDetailViewModel,
) {
    // Null until loadTask finishes. While it is null, both the title block and the bottom button
    // are left out.
    val task by viewModel.task.collectAsState()
    // Null until the first mapLatest build finishes. Until then the month header text is empty and
    // no grid is drawn.
    val calendar by viewModel.calendar.collectAsState()
    // The header takes its year from this flow and its month name from calendar.
    val month by viewModel.month.collectAsState()
    val dialog by viewModel.dialog.collectAsState()
    val colors = LocalMelsaroColors.current

    Column(modifier.fillMaxSize().background(colors.viewBackground).verticalScroll(rememberScrollState())) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            BackButton(onBack)
            Spacer(Modifier.weight(1f))
            // A null callback hides the share button entirely, so a caller can turn sharing off by
            // passing null.
            if (navigateToShareTaskScreen != null) {
                // Passes the id parsed from the navigation route, not anything read from the
                // loaded task.
                IconButton(onClick = { navigateToShareTaskScreen(viewModel.taskId) }) {
                    Icon(painterResource(R.drawable.icon_setting_share), stringResource(R.string.share))
                }
            }
        }
        task?.let { task ->
            Column(Modifier.padding(horizontal = 16.dp)) {
                sectionTitle(task.title, Modifier)
                // A task with a null subTitle gets no caption line at all.
                task.subTitle?.let { Text(it, color = colors.captionGray, style = LocalMelsaroTypography.current.caption1) }
            }
        }
        Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            // Moves month back by one month. The calendar flow then rebuilds through mapLatest,
            // which drops any build still running for the old month.
            IconButton(onClick = viewModel::previousMonth) {
                Image(painterResource(R.drawable.calendar_arrow_left), stringResource(R.string.calendar_previous_month))
            }
            // Shows the calendar's short title, a space and the shown month's year. It stays empty
            // while calendar is null.
            Text(
                calendar?.let { "${it.title} ${month.year}" }.orEmpty(),
                Modifier.weight(1f),
                color = colors.onViewBackground,
                style = LocalMelsaroTypography.current.title3,
            )
            IconButton(onClick = viewModel::nextMonth) {
                Image(painterResource(R.drawable.calendar_arrow_right), stringResource(R.string.calendar_next_month))
            }
        }
        calendar?.let { monthCalendar ->
            Column(Modifier.padding(horizontal = 8.dp)) {
                // The use case pads the cells to full weeks.
                monthCalendar.items.chunked(7).forEach { week ->
                    Row {
                        // Each cell has weight 1 and aspect ratio 1, so a full row of seven gives
                        // equal square cells.
                        week.forEach { item ->
                            Box(Modifier.weight(1f).aspectRatio(1f), contentAlignment = Alignment.Center) {
                                // There is no branch for EmptyDayItem, so blank cells leave the
                                // box empty. A when used as a statement does not need to cover
                                // every case.
                                when (item) {
                                    is WeekDayItem -> Text(item.title, color = colors.captionGray, style = LocalMelsaroTypography.current.caption1)
                                    is DayItem -> taskHeader(item, Modifier, colors.accent)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Copied into a local val because task is a delegated property, which cannot be smart-cast
        // to non-null.
        val current = task
        if (current != null) {
            // This one flag picks both the button's action and its label, so the two always match.
            val completed = current.status == TaskStatus.Complete
            // Both handlers only open a confirmation dialog. The task's status changes only when
            // the dialog is confirmed.
            TextButton(
                onClick = if (completed) viewModel::onUndoCompleteTaskClick else viewModel::onAbortTaskClick,
                modifier = Modifier.padding(16.dp),
            ) {
                Text(stringResource(if (completed) R.string.undo_complete_task_button_title else R.string.abort_task), color = colors.accent)
            }
        }
    }

    // While dialog is non-null, confirming runs onConfirm, the dismiss button runs onCancel, and
    // any other dismissal calls dismissDialog. The view model's callbacks close the dialog
    // themselves.
    dialog?.let { confirm ->
        showConfirmDialog(
            { confirm.onConfirm.invoke() }, viewModel::dismissDialog, titleRes = confirm.title, messageRes = confirm.subTitle,
            confirmTextRes = confirm.confirmButtonTitle, dismissButton = { confirm.onCancel.invoke() },
        )
    }
}

/** A section's title: the task's name. */
@Composable
fun sectionTitle(text: String, modifier: Modifier) {
    // Uses the title2 style in onViewBackground colour, read from the current theme.
    Text(text, modifier, color = LocalMelsaroColors.current.onViewBackground, style = LocalMelsaroTypography.current.title2)
}

/** A day of the calendar: checked-in days filled with [color] (and selected), today framed. */
@Composable
fun taskHeader(dayItem: DayItem, modifier: Modifier, color: Color) {
    // The fill and the frame use the same small shape, so the border follows the fill's corners.
    val shape = ThemeAccess.localShapes.current.small
    // The fill depends on isCompleteTask and the frame depends on isToday, independently of each
    // other. A checked-in today is both filled and framed.
    val fill = if (dayItem.isCompleteTask) Modifier.background(color, shape) else Modifier
    val frame = if (dayItem.isToday) Modifier.border(1.dp, LocalMelsaroColors.current.onViewBackground, shape) else Modifier
    // The selected semantics flag exposes a day's check-in to accessibility services as well as
    // through its colour.
    Box(
        modifier.size(36.dp).then(fill).then(frame).semantics { selected = dayItem.isCompleteTask },
        contentAlignment = Alignment.Center,
    ) {
        // Filled days draw their number in onAccent so it stays readable on the accent fill.
        Text(
            dayItem.day.toString(),
            color = if (dayItem.isCompleteTask) LocalMelsaroColors.current.onAccent else LocalMelsaroColors.current.onViewBackground,
            style = LocalMelsaroTypography.current.caption1,
        )
    }
}

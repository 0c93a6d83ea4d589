/*
 * Lays out the small task-list widget inside its caller's Column. A header row shows a localized
 * label and the task count, then a region shows either an empty hint or the tasks. Header font
 * sizes are multiplied by scale, so 15sp at scale 1.5 becomes 22.5sp. Tasks are drawn by TaskItem
 * with kind 1, which adds fillMaxWidth to each row.
 */
package app.widget2

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.appwidget.lazy.LazyColumn
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Row
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.text.Text
import studio.galvelio.melsaro.R
import app.aldaza.TaskListSmallWidgetState
import widget.style.FontStyles
import widget.style.WidgetColors

@Composable
internal fun ColumnScope.TaskListSmallContent(scale: Float, state: TaskListSmallWidgetState) {
    Row(
        modifier = GlanceModifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TaskListSmallHeader(scale, state)
    }
    // Both branches use defaultWeight, so the hint box or list takes all the height left under the
    // header and the header stays at the top.
    if (state.tasks.isEmpty()) {
        Box(
            modifier = GlanceModifier.fillMaxWidth().defaultWeight(),
            contentAlignment = Alignment.CenterEnd,
        ) {
            EmptyTasksHint(scale)
        }
    } else {
        LazyColumn(modifier = GlanceModifier.defaultWeight()) {
            items(count = state.tasks.size, itemId = ItemKeyLambda(1, state.tasks)) { index ->
                TaskItem(1, state.tasks, index)
            }
        }
    }
}

@Composable
internal fun RowScope.TaskListSmallHeader(scale: Float, state: TaskListSmallWidgetState) {
    val scope = LocalContext.current
    val text = scope.getString(R.string.to_be_completed)
    Text(
        text = text,
        style = FontStyles.counter.copy(color = WidgetColors.primaryText, fontSize = 15.sp * scale),
    )
    // The weighted spacer takes the free width, pushing the count to the right edge.
    Spacer(GlanceModifier.defaultWeight())
    Text(
        text = state.tasks.size.toString(),
        style = FontStyles.counter.copy(color = WidgetColors.primaryText, fontSize = 24.sp * scale),
    )
}

/*
 * Emits a task's check icon centered in its own box, then a 6dp gap and the title in task style
 * truncated to one line, as siblings for the caller's Row to arrange.
 */
package app.widget2

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Spacer
import androidx.glance.layout.width
import androidx.glance.text.Text
import widget.style.FontStyles
import widget.style.WidgetColors

@Composable
internal fun TaskTitleRow(
    title: String,
    dailyActionNum: Int,
    checked: Boolean,
) {
    Box(contentAlignment = Alignment.Center) {
        TaskCheckIcon(dailyActionNum, checked)
    }
    Spacer(GlanceModifier.width(6.dp))
    Text(
        text = title,
        style = FontStyles.taskTitle.copy(color = WidgetColors.taskText),
        maxLines = 1,
    )
}

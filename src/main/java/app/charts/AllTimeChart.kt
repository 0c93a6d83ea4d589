package app.charts

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.model.AllTimeSummary
import app.theme.ThemeAccess
import app.ui.statistics.LabeledValue
import app.ui.statistics.TaskStatisticUiModel
import app.ui.statistics.blue
import app.ui.statistics.green
import app.ui.statistics.iconRes
import app.ui.statistics.inactive
import app.ui.statistics.orange
import app.ui.statistics.palette
import app.ui.statistics.purple
import app.ui.statistics.red
import app.ui.statistics.yellow
import kotlinx.collections.immutable.ImmutableList
import studio.galvelio.melsaro.R

/**
 * The All range: its totals (days with a task done, perfect days, forever tasks done), a seven-column
 * dot grid for each month (a dot a day, filled when a task was done), and each task's dot calendar,
 * a dot a day of the range fitted into the width.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun AllTimeChart(items: ImmutableList<TaskStatisticUiModel>, summary: AllTimeSummary) {
    val colors = ThemeAccess.colors
    val chartColors = listOf(colors.palette.red, colors.palette.orange, colors.palette.yellow, colors.palette.green, colors.palette.blue, colors.palette.purple)
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row(modifier = Modifier.fillMaxWidth()) {
            val days = summary.heatGraphByMonthList.sumOf { month -> month.data.count { it.times > 0 } }
            LabeledValue(pluralStringResource(R.plurals.time_format_for_days, days, days), stringResource(R.string.complete_task_for_day_in_total_this_year), Modifier.weight(1f))
            LabeledValue(stringResource(R.string.count_format, summary.perfectDays), stringResource(R.string.complete_all_task_for_day_count), Modifier.weight(1f))
            LabeledValue(stringResource(R.string.count_format, summary.completeTaskForever), stringResource(R.string.complete_task_forever_this_year), Modifier.weight(1f))
        }
        FlowRow(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            summary.heatGraphByMonthList.forEach { month ->
                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    Text(text = month.monthFormatStr, color = colors.gray, style = ThemeAccess.typography.caption3)
                    val done = BooleanArray(month.data.size) { month.data[it].times > 0 }
                    DotGrid(done, 7, 18.dp, 4.dp, colors.accent, colors.inactive, Modifier.width(150.dp))
                }
            }
        }
        items.forEachIndexed { index, item ->
            Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
                    Image(painter = painterResource(item.iconRes), contentDescription = item.title, modifier = Modifier.size(20.dp))
                    Text(text = item.title, color = colors.onViewBackground, overflow = TextOverflow.Ellipsis, maxLines = 1, style = ThemeAccess.typography.caption3)
                }
                DotGrid(item.selections, null, 6.dp, 2.dp, chartColors[index % chartColors.size], colors.inactive, Modifier.fillMaxWidth())
            }
        }
    }
}

/**
 * Square dots row by row, [columns] a row, or as many as fit the width when null (at least one);
 * the height holds the rows without a gap after the last.
 */
@Composable
private fun DotGrid(selected: BooleanArray, columns: Int?, dotSize: Dp, spacing: Dp, activeColor: Color, inactiveColor: Color, modifier: Modifier) {
    val density = LocalDensity.current
    BoxWithConstraints(modifier = modifier) {
        val dotPx = with(density) { dotSize.toPx() }
        val spacingPx = with(density) { spacing.toPx() }
        val fitted = if (dotPx + spacingPx > 0f) (constraints.maxWidth / (dotPx + spacingPx)).toInt() else 1
        val perRow = (columns ?: fitted).coerceAtLeast(1)
        val rows = (selected.size + perRow - 1) / perRow
        val height = with(density) { ((dotPx + spacingPx) * rows - spacingPx).coerceAtLeast(0f).toDp() }
        Canvas(modifier = Modifier.fillMaxWidth().height(height)) {
            for (i in selected.indices) {
                val pitch = dotPx + spacingPx
                drawRect(
                    color = if (selected[i]) activeColor else inactiveColor,
                    topLeft = Offset((i % perRow) * pitch, (i / perRow) * pitch),
                    size = Size(dotPx, dotPx),
                )
            }
        }
    }
}

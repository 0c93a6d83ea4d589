/*
 * Measures the tab row. It subcomposes the tabs, gives every tab the height of the tallest one and
 * records each tab's placeable and indicator width. It then sums the row width with padding on
 * both sides and returns a layout whose placement TabRowMeasure performs. The divider and
 * indicator are subcomposed only during placement, because they need the tab positions.
 */
package appwidget.tabrow

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.util.fastFold
import androidx.compose.ui.util.fastForEach

internal class TabRowLambda(
    private val horizontalPadding: Dp,
    private val tabs: @Composable () -> Unit,
    private val divider: @Composable () -> Unit,
    private val tabState: TabRowState,
    private val selectedIndex: Int,
    private val indicator: @Composable (List<TabRowPosition>) -> Unit,
) : Function2<SubcomposeMeasureScope, Constraints, MeasureResult> {
    override fun invoke(
        scope: SubcomposeMeasureScope,
        constraints: Constraints,
    ): MeasureResult {
        val minTabWidth = with(scope) { TabIndicators.tabSpacing.roundToPx() }
        val startPadding = with(scope) { horizontalPadding.roundToPx() }

        val tabMeasurables = scope.subcompose(Slot.Tabs, tabs)
        // Height is the largest max intrinsic height of any tab; with no tabs it stays 0.
        val layoutHeight = tabMeasurables.fastFold(initial = 0) { curr, measurable ->
            maxOf(curr, measurable.maxIntrinsicHeight(Constraints.Infinity))
        }

        // Fixing min and max height to layoutHeight makes every tab equally tall. The width keeps
        // the incoming maximum, and the minimum comes from tabSpacing.
        val subcomposeConstraints = constraints.copy(
            minWidth = minTabWidth,
            minHeight = layoutHeight,
            maxHeight = layoutHeight,
        )

        val tabPlaceables = ArrayList<Placeable>()
        // Width of each tab's content, without the horizontal text padding.
        val indicatorSizes = ArrayList<Dp>()
        tabMeasurables.fastForEach { measurable ->
            val placeable = measurable.measure(subcomposeConstraints)
            val contentWidth = with(scope) {
                // The smaller of the intrinsic and measured widths is taken as the content width.
                // A 100.dp tab then yields a 68.dp indicator after edgePadding is taken off each
                // side.
                minOf(measurable.maxIntrinsicWidth(placeable.height), placeable.width).toDp()
            }
            tabPlaceables.add(placeable)
            indicatorSizes.add(contentWidth - TabIndicators.edgePadding * 2)
        }

        // The width the tab row will use, including padding.
        val layoutWidth = tabPlaceables.fastFold(initial = startPadding * 2) { acc, p ->
            acc + p.width
        }

        val placementBlock =
            TabRowMeasure(
                startPadding,
                tabPlaceables,
                scope,
                divider,
                tabState,
                selectedIndex,
                indicatorSizes,
                constraints,
                layoutHeight,
                layoutWidth,
                indicator,
            )
        // With 16px padding and tabs of 100 and 80px, the row is 16*2+180 = 212px wide;
        // horizontalScroll scrolls any part beyond the viewport.
        return scope.layout(
            layoutWidth,
            layoutHeight,
            placementBlock = placementBlock
        )
    }
}

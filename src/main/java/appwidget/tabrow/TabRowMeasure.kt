/*
 * Places the measured tab row. Tabs go side by side after the start padding, and each one's
 * position is recorded. The divider is stretched to the full width at the bottom, and the
 * indicator is laid over the whole row with those positions. When the selected index differs from
 * the one TabRowState last saw, it computes an offset that centres the selected tab and animates
 * the scroll there in TabRowState's coroutine scope.
 */
package appwidget.tabrow

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.util.fastForEach
import androidx.compose.ui.util.fastForEachIndexed
import kotlinx.coroutines.launch

internal class TabRowMeasure(
    private val startPadding: Int,
    private val tabPlaceables: ArrayList<Placeable>,
    private val scope: SubcomposeMeasureScope,
    private val divider: @Composable () -> Unit,
    private val tabState: TabRowState,
    private val selectedIndex: Int,
    private val indicatorSizes: ArrayList<Dp>,
    private val constraints: Constraints,
    private val layoutHeight: Int,
    private val layoutWidth: Int,
    private val indicator: @Composable (List<TabRowPosition>) -> Unit,
) : Function1<Placeable.PlacementScope, Unit> {

    override fun invoke(measure: Placeable.PlacementScope): Unit = measure.run {
        val tabPositions = ArrayList<TabRowPosition>()
        // Place the actual tabs.
        var left = startPadding

        // left moves right by each tab's width. Positions are kept in Dp, alongside the indicator
        // widths from TabRowLambda, for the indicator slot.
        tabPlaceables.fastForEachIndexed { index, placeable ->
            placeable.placeRelative(left, 0)
            tabPositions.add(
                TabRowPosition(
                    left.toDp(),
                    placeable.width.toDp(),
                    indicatorSizes[index],
                )
            )
            left += placeable.width
        }

        // The divider spans the full row width and sits at the bottom.
        scope.subcompose(Slot.Divider, divider).fastForEach {
            val placeable = it.measure(
                constraints.copy(
                    minWidth = layoutWidth,
                    maxWidth = layoutWidth,
                    minHeight = 0,
                )
            )
            // y = layoutHeight minus the divider's height, so its bottom edge meets the row's
            // bottom.
            placeable.placeRelative(0, layoutHeight - placeable.height)
        }

        // Measure and place the indicator on top of the divider.
        scope.subcompose(Slot.Indicator) {
            indicator(tabPositions)
        }.fastForEach {
            // The indicator gets the full row size and draws itself using the tab positions.
            it.measure(Constraints.fixed(layoutWidth, layoutHeight)).placeRelative(0, 0)
        }

        // When the selected tab changes, scroll so that it is centred as far as the scroll range allows.
        val scrollState = tabState.scrollState
        // Scrolls only when the selection changed since the last placement. The index is recorded
        // before the range check, so an out-of-range index is not retried on every pass.
        if (tabState.selectedIndex == null || tabState.selectedIndex != selectedIndex) {
            tabState.selectedIndex = selectedIndex
            val targetIndicatorOffset = tabPositions.getOrNull(selectedIndex) ?: return@run
            // Reached only with at least one tab, since getOrNull returned early for an empty
            // list.
            val lastTab = tabPositions.last()
            val totalTabRowWidth =
                with(scope) { (lastTab.left + lastTab.width).roundToPx() } + startPadding
            // Example: total 600px and maxValue 240 give a visible width of 360. A tab at left 400
            // and 100 wide gives 400 - (180 - 50) = 270, which is then limited to the available
            // 240.
            val visibleWidth = totalTabRowWidth - scrollState.maxValue
            val centeredTabOffset = with(scope) {
                targetIndicatorOffset.left.roundToPx() -
                    (visibleWidth / 2 - targetIndicatorOffset.width.roundToPx() / 2)
            }
            val availableSpace = totalTabRowWidth - visibleWidth
            val targetScrollerPosition =
                centeredTabOffset.coerceIn(0, availableSpace.coerceAtLeast(0))

            // Skips launching an animation when the row is already at the target.
            if (scrollState.value != targetScrollerPosition) {
                tabState.coroutineScope.launch {
                    tabState.scrollState.animateScrollTo(
                        targetScrollerPosition,
                        TabIndicators.indicatorSpring,
                    )
                }
            }
        }
    }
}

/*
 * Builds a horizontally scrolling tab row. drawIndicator forwards to drawIndicatorSurface, which
 * wraps a SubcomposeLayout in a Surface and hands measuring to TabRowLambda and placing to
 * TabRowMeasure. A remembered TabRowState carries the scroll state and the last selected index
 * between layout passes, so a new selection can animate the row's scroll. The constants set the
 * padding, the minimum tab width and the scroll animation.
 */
package appwidget.tabrow

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal abstract class TabIndicators {
    companion object {
        /**
         * Taken off both sides of each tab's content width to get its indicator width; a tab
         * 120.dp wide gets an 88.dp indicator.
         */
        val edgePadding = 16.dp

        /**
         * TabRowLambda uses this as each tab's minimum width, so at 0.dp tabs get no minimum.
         */
        val tabSpacing = 0.dp

        /**
         * The 250 ms eased tween that TabRowMeasure passes to animateScrollTo when the selected
         * tab changes.
         */
        val indicatorSpring = tween<Float>(
            durationMillis = 250,
            easing = FastOutSlowInEasing,
        )

        /**
         * indicatorColor becomes the Surface's container colour and attributionTextColor its
         * content colour. drawIndicatorSurface takes its arguments in a different order, so they
         * are passed by position with care.
         */
        @Composable
        fun drawIndicator(
            selectedTabIndex: Int,
            modifier: Modifier,
            scrollState: ScrollState,
            indicatorColor: Color,
            attributionTextColor: Color,
            horizontalPadding: Dp,
            indicator: @Composable (List<TabRowPosition>) -> Unit,
            divider: @Composable () -> Unit,
            tabs: @Composable () -> Unit,
        ) {
            drawIndicatorSurface(
                selectedTabIndex,
                indicator,
                modifier,
                indicatorColor,
                attributionTextColor,
                horizontalPadding,
                divider,
                tabs,
                scrollState
            )
        }

        @Composable
        fun drawIndicatorSurface(
            selectedTabIndex: Int,
            indicator: @Composable (List<TabRowPosition>) -> Unit,
            modifier: Modifier,
            containerColor: Color,
            contentColor: Color,
            horizontalPadding: Dp,
            divider: @Composable () -> Unit,
            tabs: @Composable () -> Unit,
            scrollState: ScrollState,
        ) {
            Surface(
                modifier = modifier,
                color = containerColor,
                contentColor = contentColor,
            ) {
                val coroutineScope = rememberCoroutineScope()
                // Kept while the scroll state and scope stay the same; a new one starts with
                // selectedIndex null, so the next placement scrolls to the selected tab.
                val tabState = remember(scrollState, coroutineScope) {
                    TabRowState(scrollState, coroutineScope)
                }
                // wrapContentSize(CenterStart) keeps a row narrower than the screen at the start
                // edge. horizontalScroll lets a wider row scroll, and clipToBounds hides the
                // overflow.
                SubcomposeLayout(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentSize(Alignment.CenterStart)
                        .horizontalScroll(scrollState)
                        .selectableGroup()
                        .clipToBounds(),
                    measurePolicy = remember(
                        horizontalPadding,
                        tabs,
                        divider,
                        indicator,
                        tabState,
                        selectedTabIndex,
                    ) {
                        // Rebuilt only when a key changes; selectedTabIndex is a key, so each new
                        // selection gives a fresh TabRowLambda and a new layout pass.
                        TabRowLambda(
                            horizontalPadding,
                            tabs,
                            divider,
                            tabState,
                            selectedTabIndex,
                            indicator,
                        )
                    },
                )
            }
        }
    }
}

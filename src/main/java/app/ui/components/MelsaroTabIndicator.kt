/*
 * Draws the selected-tab bar as a rounded box and supplies a modifier that places and sizes it
 * from a TabRowPosition, animating both width and left offset whenever the position changes.
 */
package app.ui.components

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.ThemeAccess
import appwidget.tabrow.TabIndicators
import appwidget.tabrow.TabRowPosition

/** The bar drawn under the selected tab of the tab row. */
object MelsaroTabIndicator {
    @Composable
    fun Indicator(
        modifier: Modifier = Modifier,
        height: Dp = 3.dp,
        color: Color = ThemeAccess.colors.accent,
    ) {
        // The corner radius equals the height, which is more than half of it and so is clamped,
        // giving fully round ends at any height.
        Box(modifier.height(height).background(color, RoundedCornerShape(height)))
    }
}

/**
 * Moves the indicator under [position]'s content (the tab's width less the edge padding on each
 * side), animating between tabs.
 */
fun Modifier.melsaroTabIndicatorOffset(position: TabRowPosition): Modifier = composed {
    // Width and left offset animate separately with the default spec, so switching tabs slides and
    // resizes the bar at the same time.
    val width by animateDpAsState(position.contentWidth)
    // Edge padding is added to the tab's left; e.g. left 100 dp with 16 dp padding puts the bar at
    // 116 dp.
    val left by animateDpAsState(position.left + TabIndicators.edgePadding)
    // fillMaxWidth plus a BottomStart wrap pins the bar to the row's bottom start before the
    // offset, so the offset is measured from the row's start edge.
    fillMaxWidth()
        .wrapContentSize(Alignment.BottomStart)
        .offset(x = left)
        .width(width)
}

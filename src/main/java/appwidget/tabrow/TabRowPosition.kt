package appwidget.tabrow

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp

/**
 * Where a tab sits in the row: its left edge and width, and the width of its content, which
 * sizes the indicator.
 */
@Immutable
data class TabRowPosition(
    val left: Dp,
    val width: Dp,
    val contentWidth: Dp,
)

typealias MelsaroTabPosition = TabRowPosition

/*
 * Builds a tab outline whose top corners step down twice, cornerSize across and cornerSize down
 * each time, above a flat-bottomed body; layoutDirection is ignored.
 */
package shape

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * A "tab" shape: rectangle with stepped top corners
 */
class TabShape : Shape {
    val cornerSize = 2.dp
    val notchDepth = 0.dp

    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val cornerSizePx = with(density) { cornerSize.toPx() }
        val notchDepthPx = with(density) { notchDepth.toPx() }

        val path = Path().apply {
            // notchHeight is 2 × cornerSize minus notchDepth; at density 2, 2dp gives 4px and
            // notchHeight 8px, since notchDepth is 0.
            val notchHeight = cornerSizePx - notchDepthPx + cornerSizePx
            // left edge
            moveTo(0f, notchHeight)

            // top-left steps
            lineTo(cornerSizePx, notchHeight)
            // At 4px the left corner runs (0,8), (4,8), (4,4), (8,4), (8,0).
            lineTo(cornerSizePx, cornerSizePx)
            lineTo(2 * cornerSizePx, cornerSizePx)
            lineTo(2 * cornerSizePx, 0f)

            // top edge and top-right steps
            lineTo(size.width - 2 * cornerSizePx, 0f)
            // Mirrors the left steps: for width 100, (92,0), (92,4), (96,4), (96,8), then (100,8).
            lineTo(size.width - 2 * cornerSizePx, cornerSizePx)
            lineTo(size.width - cornerSizePx, cornerSizePx)
            lineTo(size.width - cornerSizePx, notchHeight)

            // right edge
            lineTo(size.width, notchHeight)
            lineTo(size.width, size.height)

            // bottom edge
            lineTo(0f, size.height)

            close()
        }
        return Outline.Generic(path)
    }
}

/*
 * Builds a rectangle outline whose four corners are cut into stairs of stepCount steps, each
 * stepSize wide and high, traced clockwise as one closed path from the left edge. layoutDirection
 * is ignored, so right-to-left layouts get the same shape. With stepCount 0 the loops do nothing
 * and the result is a plain rectangle.
 */
package shape

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

/**
 * A saw tooth Shape.
 *
 * @param stepSize The size of each step
 * @param stepCount The number of steps at each corner
 */
class SawtoothShape(
    val stepSize: Dp,
    val stepCount: Int
) : Shape {

    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        return createSawtoothPath(size, density)
    }

    private fun createSawtoothPath(size: Size, density: Density): Outline {
        with(density) {
            val stepSizePx = stepSize.toPx()

            val path = Path().apply {
                // Each corner's stairs take leftMargin in both directions, e.g. 2 steps of 4px
                // give 8px; width or height under twice this makes the corners overlap.
                val leftMargin = stepCount * stepSizePx
                // Start from the left edge, below the top-left steps
                moveTo(0f, leftMargin)

                // Top-left steps
                repeat(stepCount) { index ->
                    val curX = (index + 1) * stepSizePx
                    // With 2 steps of 4px the points run (4,8), (4,4), (8,4), (8,0), climbing to
                    // the top edge.
                    lineTo(curX, (stepCount - index) * stepSizePx)
                    lineTo(curX, (stepCount - index - 1) * stepSizePx)
                }

                // Top edge
                val offset = size.width - leftMargin
                lineTo(offset, 0f)

                // Top-right steps
                repeat(stepCount) { index ->
                    val curY = (index + 1) * stepSizePx
                    // For width 100, offset is 92, giving (92,4), (96,4), (96,8), (100,8).
                    lineTo(index * stepSizePx + offset, curY)
                    lineTo(offset + curY, curY)
                }

                // Right edge
                lineTo(size.width, size.height - leftMargin)

                // Bottom-right steps
                repeat(stepCount) { index ->
                    val curX = (index + 1) * stepSizePx
                    // With height 50 this gives (96,42), (96,46), (92,46), (92,50).
                    lineTo(size.width - curX, size.height - (stepCount - index) * stepSizePx)
                    lineTo(size.width - curX, size.height - (stepCount - index - 1) * stepSizePx)
                }

                // Bottom edge
                lineTo(leftMargin, size.height)

                // Bottom-left steps
                repeat(stepCount) { index ->
                    val curY = size.height - (index + 1) * stepSizePx
                    // With height 50 this gives (8,46), (4,46), (4,42), (0,42); close then joins
                    // back to (0,8).
                    lineTo((stepCount - index) * stepSizePx, curY)
                    lineTo((stepCount - index - 1) * stepSizePx, curY)
                }

                close()
            }
            return Outline.Generic(path)
        }
    }
}

package shape

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

/**
 * Pixel-style shapes built from a single step size.
 *
 * @param pixelSize The size of one pixel step
 * @param type 0: rectangle with stepped top corners, 1: border made of four strips,
 *   otherwise: border made of four strips with a pixel in each inner corner
 */
class NotchShape(
    val pixelSize: Dp,
    val type: Int
) : Shape {

    /**
     * Any type other than 0 or 1 takes the pixel-border branch.
     */
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        return when (type) {
            0 -> createSteppedTopOutline(size, density)
            1 -> createBorderOutline(size, density)
            else -> createPixelBorderOutline(size, density)
        }
    }

    /**
     * Cuts a px square out of each top corner; the bottom corners stay square.
     */
    private fun createSteppedTopOutline(size: Size, density: Density): Outline {
        with(density) {
            val px = pixelSize.toPx()

            val path = Path().apply {
                // Start from the left edge, below the top-left step
                moveTo(0f, px)

                // Top-left step
                lineTo(px, px)
                lineTo(px, 0f)

                // Top edge
                lineTo(size.width - px, 0f)

                // Top-right step
                lineTo(size.width - px, px)
                lineTo(size.width, px)

                // Right and bottom edges
                lineTo(size.width, size.height)
                lineTo(0f, size.height)

                close()
            }
            return Outline.Generic(path)
        }
    }

    /**
     * Four separate strips leave each px corner square and the centre empty. Example: 100×40 at px
     * 4 gives a top strip over x 4..96 and side strips over y 4..36. Each axis must be at least
     * 2px, or strip sizes go negative.
     */
    private fun createBorderOutline(size: Size, density: Density): Outline {
        with(density) {
            val px = pixelSize.toPx()
            val twoPx = 2 * px

            val path = Path().apply {
                // Top strip
                addRect(Rect(Offset(px, 0f), Size(size.width - twoPx, px)))

                // Bottom strip
                addRect(Rect(Offset(px, size.height - px), Size(size.width - twoPx, px)))

                // Left strip
                addRect(Rect(Offset(0f, px), Size(px, size.height - twoPx)))

                // Right strip
                addRect(Rect(Offset(size.width - px, 1 * px), Size(px, size.height - twoPx)))
            }
            return Outline.Generic(path)
        }
    }

    /**
     * Strips are inset by 2px, and one px square sits diagonally inside each corner. Example: px 4
     * and width 100 give a top strip over x 8..92 and a corner pixel over x 4..8. Each axis needs
     * at least 4px.
     */
    private fun createPixelBorderOutline(size: Size, density: Density): Outline {
        with(density) {
            val px = pixelSize.toPx()
            val twoPx = 2 * px
            val fourPx = 4 * px

            val path = Path().apply {
                // Top strip
                addRect(Rect(Offset(twoPx, 0f), Size(size.width - fourPx, px)))

                // Bottom strip
                addRect(Rect(Offset(twoPx, size.height - px), Size(size.width - fourPx, px)))

                // Left strip
                addRect(Rect(Offset(0f, twoPx), Size(px, size.height - fourPx)))

                // Right strip
                addRect(Rect(Offset(size.width - px, twoPx), Size(px, size.height - fourPx)))

                // Inner corner pixels
                addRect(Rect(Offset(px, px), Size(px, px)))
                addRect(Rect(Offset(px, size.height - twoPx), Size(px, px)))
                addRect(Rect(Offset(size.width - twoPx, px), Size(px, px)))
                addRect(Rect(Offset(size.width - twoPx, size.height - twoPx), Size(px, px)))
            }
            return Outline.Generic(path)
        }
    }
}

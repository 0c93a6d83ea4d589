/*
 * Builds a Compose Shape whose outline is a rectangle with a rectangular notch cut from each
 * corner, sized in dp and converted to pixels for the current density.
 */
package app.ui.shape

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/** A pixel-style badge: a rectangle whose corners are notched [cornerX] by [cornerY] dp. */
class BadgeShape(private val cornerX: Int, private val cornerY: Int) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        // Converts dp to pixels with the given density; e.g. cornerX 4 at density 2 gives 8 px.
        val x = with(density) { cornerX.dp.toPx() }
        val y = with(density) { cornerY.dp.toPx() }
        // Traces clockwise from the top edge, stepping in and out at each corner with notches x
        // wide and y tall; with a width under 2x the top edge runs backwards and the path crosses
        // itself.
        val path = Path().apply {
            moveTo(x, 0f)
            lineTo(size.width - x, 0f)
            lineTo(size.width - x, y)
            lineTo(size.width, y)
            lineTo(size.width, size.height - y)
            lineTo(size.width - x, size.height - y)
            lineTo(size.width - x, size.height)
            lineTo(x, size.height)
            lineTo(x, size.height - y)
            lineTo(0f, size.height - y)
            lineTo(0f, y)
            lineTo(x, y)
            close()
        }
        // Outline.Generic keeps the path as drawn, so clips and borders follow the notches.
        return Outline.Generic(path)
    }
}

package shape

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

/** A rectangle whose four corners are cut in [steps] stairs of [step] each, the pixel-art corner. */
class PixelShape(private val step: Dp, private val steps: Int) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val s = with(density) { step.toPx() }
        val w = size.width
        val h = size.height
        val path = Path()
        // Walks the outline clockwise from the top edge, stepping in at each corner.
        path.moveTo(s * steps, 0f)
        path.lineTo(w - s * steps, 0f)
        for (i in steps downTo 1) { path.lineTo(w - s * i, s * (steps - i + 1)); path.lineTo(w - s * (i - 1), s * (steps - i + 1)) }
        path.lineTo(w, h - s * steps)
        for (i in 1..steps) { path.lineTo(w - s * i, h - s * (steps - i + 1)); path.lineTo(w - s * i, h - s * (steps - i)) }
        path.lineTo(s * steps, h)
        for (i in steps downTo 1) { path.lineTo(s * i, h - s * (steps - i + 1)); path.lineTo(s * (i - 1), h - s * (steps - i + 1)) }
        path.lineTo(0f, s * steps)
        for (i in 1..steps) { path.lineTo(s * i, s * (steps - i + 1)); path.lineTo(s * i, s * (steps - i)) }
        path.close()
        return Outline.Generic(path)
    }
}

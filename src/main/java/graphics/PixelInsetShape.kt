package graphics

import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import shape.PixelShape

/** The inner layer of a pixel card: one stair of [step] at each corner, two for the [outer] layer. */
fun pixelInsetShape(outer: Boolean, step: Dp): Shape = PixelShape(step, if (outer) 2 else 1)

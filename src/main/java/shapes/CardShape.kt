package shapes

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/** A card's outline: corners of [radius]. */
@Suppress("UNUSED_PARAMETER")
fun CardShape(radius: Dp, style: Int): Shape = RoundedCornerShape(radius)

/*
 * Defines the theme's corner shapes as fixed values. equals, hashCode and toString are written out
 * over all four shapes, so instances compare by content.
 */
package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

@Immutable
class MelsaroShapes {
    val extraSmall: Shape = RoundedCornerShape(2.dp)
    val small: Shape = RoundedCornerShape(5.dp)
    val large: Shape = RoundedCornerShape(10.dp)
    /**
     * Only the top corners are rounded, at 10dp each, and the bottom corners stay square.
     */
    val bottomSheetDialogShape: Shape = RoundedCornerShape(
        topStart = 10.dp,
        topEnd = 10.dp,
        bottomEnd = 0.dp,
        bottomStart = 0.dp
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MelsaroShapes) return false
        return extraSmall == other.extraSmall &&
            small == other.small &&
            large == other.large &&
            bottomSheetDialogShape == other.bottomSheetDialogShape
    }

    /**
     * Folds the four hashes with multiplier 31 in the same order that equals compares them, as
     * ((a*31+b)*31+c)*31+d, wrapping on Int overflow.
     */
    override fun hashCode(): Int {
        var result = extraSmall.hashCode()
        result = result * 31 + small.hashCode()
        result = result * 31 + large.hashCode()
        result = result * 31 + bottomSheetDialogShape.hashCode()
        return result
    }

    override fun toString(): String =
        "MelsaroShapes(extraSmall=$extraSmall, small=$small, large=$large, bottomSheetDialogShape=$bottomSheetDialogShape)"
}

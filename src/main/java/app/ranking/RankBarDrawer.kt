/*
 * Paints a rounded progress bar onto a DrawScope: the whole area gets the track color first, then
 * a second rounded rectangle from the left edge covers the fraction of the width given by
 * progress.
 */
package app.ranking

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

class RankBarDrawer(
    val startColor: Color,
    val cornerRadius: CornerRadius,
    val indicatorColor: Color,
    val progress: Float
) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        scope.drawRoundRect(startColor, cornerRadius = cornerRadius)

        // Keep a minimal visible bar even for very small progress
        val maxWidth = scope.size.width *
                progress.coerceIn(0.05f..1f)

        val maxHeight = scope.size.height

        // With a 200 px wide canvas, progress 0.02 is raised to 0.05 and gives a 10 px bar, while
        // 1.5 is capped at 200 px.
        scope.drawRoundRect(
            indicatorColor,
            Offset.Zero,
            Size(maxWidth, maxHeight),
            cornerRadius
        )
    }
}

package app.ui

import androidx.compose.foundation.Image
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter

/**
 * The icon helper the settings rows call under this name. IconHelpers.java is material3's Icon in
 * compiled form; this hands on to the served Icon.
 */
object IconHelpers {
    /**
     * Draws [painter] tinted by [tintColorLike] and labelled by [label]; with a [colorFilter] the
     * painter is drawn through that filter instead of the tint.
     */
    @Composable
    fun drawLabeledPainter(
        painter: Painter,
        label: String? = null,
        modifier: Modifier = Modifier,
        colorFilter: ColorFilter? = null,
        tintColorLike: Color = LocalContentColor.current
    ) {
        if (colorFilter == null) {
            Icon(painter, label, modifier, tintColorLike)
        } else {
            Image(painter, label, modifier, colorFilter = colorFilter)
        }
    }
}

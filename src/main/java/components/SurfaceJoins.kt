/*
 * Builds a card surface from the shadow modifier plus a fill in the same shape. Also draws the
 * small accent badge that marks VIP features, using the theme's accent colours and caption3 type.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.LocalMelsaroColors
import app.theme.LocalMelsaroTypography
import studio.galvelio.melsaro.R

/** A card: its drop shadow, then the fill in the same shape. */
fun Modifier.habicatSurface(shape: Shape, color: Color, elevation: Dp): Modifier =
    habicatShadow(shape, elevation).background(color, shape)

/** The small accent badge that marks a VIP feature. */
@Composable
fun LabelBadge(modifier: Modifier = Modifier) {
    // The background comes before the padding in the chain, so the accent fill also covers the 4dp
    // side padding around the text.
    Text(
        text = stringResource(R.string.pro_features),
        modifier = modifier
            .background(LocalMelsaroColors.current.accent, RoundedCornerShape(4.dp))
            .padding(horizontal = 4.dp),
        color = LocalMelsaroColors.current.onAccent,
        style = LocalMelsaroTypography.current.caption3,
    )
}

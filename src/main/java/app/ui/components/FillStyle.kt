/*
 * A ButtonStyle whose container, shadow and text colours each have a disabled counterpart, plus
 * the button's shape.
 */
package app.ui.components

import androidx.compose.ui.graphics.Color
import melsaro.ui.shape.MelsaroShape

data class FillStyle(
    val containerColor: Color,
    val shadowColor: Color,
    val textColor: Color,
    val disableContainerColor: Color,
    val disableShadowColor: Color,
    val disableTextColor: Color,
    val shape: MelsaroShape,
) : ButtonStyle()

package app.ui

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/** A widget card: its shadow and its fill in the given shape. */
fun Modifier.widgetCardBackground(shape: Shape, color: Color, elevation: Dp): Modifier =
    shadow(elevation, shape).background(color, shape)

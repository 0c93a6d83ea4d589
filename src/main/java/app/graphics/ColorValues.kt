package app.graphics

import androidx.compose.ui.graphics.Color

/** Compose's Color under the name the home screen's state uses. */
typealias ColorValues = Color

/** A colour from its ARGB int, as Color.parseColor gives it. */
fun ColorValues(argb: Int): ColorValues = Color(argb)

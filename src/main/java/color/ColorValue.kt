package color

import androidx.compose.ui.graphics.Color
import androidx.glance.unit.ColorProvider

/** A widget colour: Glance's colour provider, as the widget palette names it. */
typealias ColorValue = ColorProvider

/** A widget colour that is the same in day and night, from a packed Compose colour. */
fun ColorValue(color: Long): ColorValue = ColorProvider(Color(color.toULong()))

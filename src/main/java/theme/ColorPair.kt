package theme

import androidx.compose.ui.graphics.Color
import androidx.glance.color.ColorProvider
import androidx.glance.unit.ColorProvider

/** A widget colour with a day and a night value, from packed Compose colours. */
fun ColorPair(day: Long, night: Long): ColorProvider = ColorProvider(day = Color(day.toULong()), night = Color(night.toULong()))

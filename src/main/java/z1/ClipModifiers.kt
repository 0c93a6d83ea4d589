package z1

import androidx.compose.ui.graphics.Color

// Compose's Color(Long) as Java callers name it (ClipModifiers.color), returning the packed value.
object ClipModifiers {
    @JvmStatic
    fun color(argb: Long): Long = Color(argb).value.toLong()
}

package p3

import androidx.compose.ui.unit.Dp as ComposeDp

// Compose's Dp statics as Java callers name them (values stay plain floats).
object Dp {
    @JvmStatic
    fun areEqual(a: Float, b: Float): Boolean = ComposeDp(a) == ComposeDp(b)

    @JvmStatic
    fun describe(value: Float): String = ComposeDp(value).toString()
}

package z1

import androidx.compose.ui.graphics.Color

// Compose's Color as Java callers see it: the packed value boxed (new ColorValues(v)) and the
// Color companion's and value class's statics.
class ColorValues(@JvmField val value: Long) {
    val color: Color get() = Color(value.toULong())

    override fun equals(other: Any?): Boolean = other is ColorValues && other.value == value

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = describe(value)

    companion object {
        @JvmField
        val white: Long = Color.White.value.toLong()

        @JvmField
        val black: Long = Color.Black.value.toLong()

        // Color's $stable flag.
        @JvmField
        val stable: Int = 0

        @JvmStatic
        fun withAlpha(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

        @JvmStatic
        fun areEqual(a: Long, b: Long): Boolean = a == b

        @JvmStatic
        fun describe(color: Long): String = Color(color.toULong()).toString()
    }
}

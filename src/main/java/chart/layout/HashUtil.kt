package chart.layout

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

// Steps of the generated equals/hashCode/toString of classes holding colors and dps.
object HashUtil {
    // One step of the 31-multiplier hash: adds the value's hash, then multiplies.
    @JvmStatic
    fun mixLongHash(value: Long, hash: Int, multiplier: Int): Int = (hash + value.hashCode()) * multiplier

    @JvmStatic
    fun appendColor(color: Long, builder: StringBuilder, next: String) {
        builder.append(Color(color.toULong()).toString())
        builder.append(next)
    }

    @JvmStatic
    fun appendDp(value: Float, builder: StringBuilder, next: String) {
        builder.append(Dp(value).toString())
        builder.append(next)
    }
}

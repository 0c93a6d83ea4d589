package graphics

/** Compose's Color(Long) as the widget palette calls it (the packed value). */
typealias ClipModifiers = z1.ClipModifiers

/** The plain surfaces the widget palette builds on, as packed Compose colours. */
object ColorValues {
    val Surface: Long = z1.ColorValues.white
    val Background: Long = z1.ColorValues.white

    fun withAlpha(color: Long, alpha: Float): Long = z1.ColorValues.withAlpha(color, alpha)
}

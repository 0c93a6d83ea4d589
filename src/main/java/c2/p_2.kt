package c2

import java.text.NumberFormat

/** Number texts of the boss tab. */
object p_2 {
    /** [value] with grouping separators in the current locale; empty for none. */
    fun b(value: Long?): String = value?.let { NumberFormat.getIntegerInstance().format(it) } ?: ""
}

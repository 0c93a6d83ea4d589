package app.ui.statistics

import app.dispatch.i_2
import b2.d_2

/** Draws [count] square dots row by row, [columns] per row. */
class DotsCanvas(
    private val count: Int,
    private val columns: Int,
    private val dotSize: Float,
    private val spacing: Float,
    private val selected: BooleanArray,
    private val activeColor: Long,
    private val inactiveColor: Long,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        p1 as d_2

        // selected must hold at least count entries, and columns must be nonzero.
        for (i in 0 until count) {

            val row = i / columns
            // With 8 columns, index 9 falls in row 1, column 1.
            val column = (i % columns).toFloat()

            val pitch = spacing + dotSize
            val x = column * pitch
            val y = row * pitch

            val color = if (selected[i])
                activeColor
            else inactiveColor

            // Offset and size are packed as two float bit patterns in one long
            i_2.k(
                p1,
                color,
                (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL),
                (dotSize.toRawBits().toLong() shl 32) or (0xffffffffL and dotSize.toRawBits().toLong()),
                0f,
                120
            )
        }
    }
}

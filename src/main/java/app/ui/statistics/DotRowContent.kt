/*
 * Works out how many dots fit per row from the scope width, then the row count and the total
 * height, caching each result through Q and o0. It then passes a full-width modifier of that
 * height and a cached DotsCanvas to y.n_2.a. A cached value is recomputed only when one of its
 * inputs reports a change or its slot holds the e1.o_2.a marker. The four Q reads must keep this
 * order.
 */
package app.ui.statistics

import e0.d2_2
import e1.u_2
import p3.a_2
import p3.c_2

/** Fits the dots into the available width and draws them on a canvas of matching height. */
class DotRowContent(
    private val density: c_2,
    private val count: Int,
    private val selected: BooleanArray,
    private val activeColor: Long,
    private val inactiveColor: Long,
    private val dotSize: Float,
    private val spacing: Float,
) : Function3<Any?, Any?, Any?, Any> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val scope = p1 as e0.t_2
        val composer = p2 as e1.p_2
        var changed = p3 as Int

        if ((changed and 6) == 0) {
            changed = changed or if ((composer as u_2).f(scope)) 4 else 2
        }
        // Changed 18 (bits 0x10 and 0x02 set, 0x01 clear) makes shouldRun false, so W is called
        // and nothing is drawn.
        val shouldRun = (changed and 0x13) != 18
        val composerImpl = composer as u_2
        if (composerImpl.T(changed and 1, shouldRun)) {
            val dotPx = density.T(dotSize)
            val spacingPx = density.T(spacing)

            val maxWidthPx = a_2.h(scope.b)

            // Plain or rather than || keeps every comparison call running even after an earlier
            // one reports a change.
            val sizesChanged = composerImpl.c(maxWidthPx) or composerImpl.c(dotPx) or composerImpl.c(spacingPx)
            var columnsSlot = composerImpl.Q()
            val empty = e1.o_2.a
            if (sizesChanged || columnsSlot === empty) {
                val totalItemSize = dotPx + spacingPx
                // Example: dotPx 20, spacingPx 10 and width 95 give 95 / 30, truncated to 3
                // columns; a non-positive item size falls back to 1.
                columnsSlot = if (totalItemSize > 0f) (maxWidthPx / totalItemSize).toInt() else 1
                composerImpl.o0(columnsSlot)
            }
            var columns = (columnsSlot as Number).toInt()
            // A width narrower than one item gives 0 columns, which is raised to 1 so the row
            // division below never divides by zero.
            if (columns < 1) {
                columns = 1
            }

            val countChanged = composerImpl.d(count) or composerImpl.d(columns)
            var rowsSlot = composerImpl.Q()
            if (countChanged || rowsSlot === empty) {
                // Ceiling division: 10 dots in 3 columns give (10 + 2) / 3 = 4 rows.
                rowsSlot = (count + columns - 1) / columns
                composerImpl.o0(rowsSlot)
            }
            val rows = (rowsSlot as Number).toInt()

            val heightChanged = composerImpl.d(rows) or composerImpl.c(dotPx) or composerImpl.c(spacingPx)
            var heightSlot = composerImpl.Q()
            if (heightChanged || heightSlot === empty) {
                // No spacing follows the last row: 4 rows give 30 * 4 - 10 = 110.
                heightSlot = (dotPx + spacingPx) * rows - spacingPx
                composerImpl.o0(heightSlot)
            }
            val heightDp = density.K((heightSlot as Number).toFloat())

            val modifier = d2_2.f(
                d2_2.d(s1.o_2.b, 1f),
                heightDp
            )

            val canvasChanged = composerImpl.d(count) or composerImpl.d(columns) or
                    composerImpl.c(dotPx) or composerImpl.c(spacingPx) or
                    composerImpl.h(selected) or
                    composerImpl.e(activeColor) or
                    composerImpl.e(inactiveColor)
            var content = composerImpl.Q()
            if (canvasChanged || content === empty) {
                val canvas = DotsCanvas(
                    count,
                    columns,
                    dotPx,
                    spacingPx,
                    selected,
                    activeColor,
                    inactiveColor
                )
                composerImpl.o0(canvas)
                content = canvas
            }

            @Suppress("UNCHECKED_CAST")
            y.n_2.a(modifier, content as (Any?) -> Unit, composerImpl, 0)
        } else {
            composerImpl.W()
        }
        return Unit
    }
}

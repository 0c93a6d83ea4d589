/*
 * Lays out children in wrapped lines. Each child is measured once with the incoming constraints
 * and added to the current line until the next one would pass the limit from p3.a_2.h. Closed
 * lines stack along the other axis with crossAxisSpacing between them. Each line's start offset is
 * recorded for the placement block. The four intrinsic overrides pass straight to q2.d0_2 helpers.
 */
package app.ui

import kotlin.jvm.internal.Ref

/**
 * Measure policy that wraps children into rows, with fixed spacing between
 * the items of a row and between rows.
 */
class FlowRowMeasurePolicy(
    val mainAxisSpacing: Float,
    val crossAxisSpacing: Float,
) : q2.d1_2 {

    override fun a(
        scope: q2.f1_2,
        measurables: List<q2.c1_2>,
        outerConstraints: Long,
    ): q2.e1_2 {
        // mainAxisSize accumulates the stacked line sizes plus spacing, and crossAxisSize keeps
        // the widest line, despite what the names suggest.
        val lines          = mutableListOf<List<q2.r1_2>>()
        val lineCrossSizes = mutableListOf<Int>()
        val lineMainSizes  = mutableListOf<Int>()
        val mainAxisSize   = Ref.IntRef()
        val crossAxisSize  = Ref.IntRef()
        val curLine        = mutableListOf<q2.r1_2>()
        val curMainSize    = Ref.IntRef()
        val curCrossSize   = Ref.IntRef()

        // Helper to close current line; rows are appended in order
        fun flushLine() {
            // Spacing goes only between lines. Example: line sizes 20 and 30 with spacing 4 give
            // start offsets 0 and 24 and a total of 54.
            if (lines.isNotEmpty()) {
                mainAxisSize.element += scope.a0(crossAxisSpacing)
            }
            lines.add(gc.r_2.b1(curLine))
            lineCrossSizes.add(curCrossSize.element)
            // The value recorded here is where this line starts, taken before its own size is
            // added.
            lineMainSizes.add(mainAxisSize.element)
            mainAxisSize.element += curCrossSize.element
            crossAxisSize.element = maxOf(crossAxisSize.element, curMainSize.element)
            curLine.clear()
            curMainSize.element  = 0
            curCrossSize.element = 0
        }

        // Example with a limit of 100, spacing of 8 px and items of 40, 40 and 30: 40+8+40=88
        // fits, 88+8+30=126 does not, so the 30 starts a second line.
        measurables.forEach { measurable ->
            val placeable = measurable.x(outerConstraints)
            // Check if we need a new row
            if (curLine.isNotEmpty() &&
                curMainSize.element + scope.a0(mainAxisSpacing) +
                placeable.a > p3.a_2.h(outerConstraints)
            ) {
                flushLine()
            }
            // Spacing is added only between items, so a line's first item starts at zero; an item
            // larger than the limit still fits alone on a fresh line.
            if (curLine.isNotEmpty()) {
                curMainSize.element += scope.a0(mainAxisSpacing)
            }
            curLine.add(placeable)
            curMainSize.element  += placeable.a
            curCrossSize.element  = maxOf(curCrossSize.element, placeable.b)
        }
        // Flush remaining line
        if (curLine.isNotEmpty()) flushLine()

        // The result is never smaller than the values p3.a_2.j and p3.a_2.i return for the
        // constraints. With no children it is exactly those values.
        val outerWidth  = maxOf(crossAxisSize.element, p3.a_2.j(outerConstraints))
        val outerHeight = maxOf(mainAxisSize.element, p3.a_2.i(outerConstraints))

        return scope.t(
            outerWidth, outerHeight,
            emptyMap(),
            a1.h_2(lines, scope, mainAxisSpacing, outerWidth, lineMainSizes),
        )
    }

    // Intrinsic passthrough
    override fun c(scope: q2.z_2, measurables: List<*>, dimension: Int): Int =
        q2.d0_2.e(this, scope, measurables, dimension)

    override fun g(scope: q2.z_2, measurables: List<*>, dimension: Int): Int =
        q2.d0_2.k(this, scope, measurables, dimension)

    override fun i(scope: q2.z_2, measurables: List<*>, dimension: Int): Int =
        q2.d0_2.h(this, scope, measurables, dimension)

    override fun j(scope: q2.z_2, measurables: List<*>, dimension: Int): Int =
        q2.d0_2.n(this, scope, measurables, dimension)
}

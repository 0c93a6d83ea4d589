/*
 * Placement step that hands each optional slot to the receiver's helpers with a computed x and y,
 * starting with innerEndPlaceable at the origin. Vertical positions are measured inside
 * contentHeight, which is width minus the label's height, and the label sits below that band. The
 * start, center and bottom slots run left to right by accumulated widths, while top and end are
 * measured back from height. The leading placeable, read from the density reference, gets an x and
 * a y that both depend on verticalAlignment.
 */
package app.ui

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.LayoutDirection
import kotlin.jvm.internal.Ref

class LayoutPlacer(
    val slots: ItemLayoutPolicy,
    val width: Int,
    val height: Int,
    val startPlaceable: Placeable?,
    val endPlaceable: Placeable?,
    val centerPlaceable: Placeable?,
    val topPlaceable: Placeable?,
    val bottomPlaceable: Placeable,
    val density: Ref.ObjectRef<Placeable?>,
    val innerStartPlaceable: Placeable?,
    val innerEndPlaceable: Placeable,
    val labelPlaceable: Placeable?,
    val paddingValues: MeasureScope,
    val verticalAlignment: Float
) : (q2.q1_2) -> Unit {
    override fun invoke(scope: q2.q1_2) {
        val leadingPlaceable = density.element
        val pixelDensity = paddingValues.density
        val layoutDirection = paddingValues.layoutDirection
        val spacing = with(paddingValues) { slots.spacing.toPx() }
        val alignment = slots.alignment
        val padding = slots.padding

        q2.q1_2.j(scope, innerEndPlaceable, 0, 0)
        val labelPlaceable = this.labelPlaceable
        val labelHeight = labelPlaceable?.height ?: 0
        // Example: a width of 72 and a 16-pixel label leave a 56-pixel band.
        val contentHeight = width - labelHeight
        val topPadding = xc.a_2.K(padding.d() * pixelDensity)

        val startPlaceable = this.startPlaceable
        if (startPlaceable != null) {
            // Centred in the band: a band of 56 and a height of 24 give y = round(32 / 2.0) = 16.
            // The 1 + 0.0f factor leaves the value unchanged.
            q2.q1_2.l(scope, startPlaceable, 0, Math.round((1 + 0.0f) * ((contentHeight - startPlaceable.height) / 2.0f)))
        }

        val contentWidth = height
        val endPlaceable = this.endPlaceable
        if (leadingPlaceable != null) {
            val centeredY = if (slots.centered) {
                Math.round((1 + 0.0f) * ((contentHeight - leadingPlaceable.height) / 2.0f))
            } else {
                topPadding
            }
            // Lifts the placeable by half its height, so a height of 20 gives -10. This value and
            // centeredY are passed to xc.a_2.G together with verticalAlignment to produce
            // leadingY.
            val raisedY = -(leadingPlaceable.height / 2)
            val fraction = verticalAlignment
            val leadingY = xc.a_2.G(fraction, centeredY, raisedY)
            val startPadding = e0.c_2.l(padding, layoutDirection) * pixelDensity
            val endPadding = e0.c_2.k(padding, layoutDirection) * pixelDensity
            // An inset is the padding alone when that side has no placeable. Otherwise it is the
            // placeable's width plus the amount by which padding exceeds spacing, floored at 0:
            // width 24, padding 16 and spacing 4 give 36, while padding 2 gives 24.
            val startInset = if (startPlaceable == null) {
                startPadding
            } else {
                val extra = startPadding - spacing
                startPlaceable.width + (if (extra < 0.0f) 0.0f else extra)
            }
            val endInset = if (endPlaceable == null) {
                endPadding
            } else {
                val extra = endPadding - spacing
                endPlaceable.width + (if (extra < 0.0f) 0.0f else extra)
            }
            // In right-to-left layouts the end side lies on the left, so the end padding and end
            // inset are the ones added to x.
            val leftPadding = if (layoutDirection == LayoutDirection.Ltr) startPadding else endPadding
            val leftInset = if (layoutDirection == LayoutDirection.Ltr) startInset else endInset
            val defaultOffset = b1.o1_2.a
            val insetX = alignment.horizontal.a(leadingPlaceable.width, contentWidth - xc.a_2.K(startInset + endInset), layoutDirection) + leftInset
            val paddedAlignment = b1.o1_2.c(alignment)
            val leadingWidth = leadingPlaceable.width
            val availableWidth = contentWidth - xc.a_2.K(startPadding + endPadding)
            // Interpolates the horizontal position between the inset and padded alignments.
            scope.i(
                leadingPlaceable,
                xc.a_2.K(xc.a_2.F(insetX, (paddedAlignment as s1.h_2).a(leadingWidth, availableWidth, layoutDirection) + leftPadding, fraction)),
                leadingY,
                0.0f
            )
        }

        val centerPlaceable = this.centerPlaceable
        if (centerPlaceable != null) {
            // The center slot starts right after the start slot. Its y, like the y of the bottom,
            // inner start and top slots, comes from ItemLayoutPolicy.placeY with the same band,
            // top padding and leading placeable.
            q2.q1_2.l(scope, centerPlaceable, startPlaceable?.width ?: 0, ItemLayoutPolicy.placeY(0, slots, contentHeight, topPadding, leadingPlaceable, centerPlaceable))
        }

        // The bottom and inner start slots share this x, which is the sum of the start and center
        // widths, each counted as 0 when absent.
        val textX = (startPlaceable?.width ?: 0) + (centerPlaceable?.width ?: 0)
        q2.q1_2.l(scope, bottomPlaceable, textX, ItemLayoutPolicy.placeY(0, slots, contentHeight, topPadding, leadingPlaceable, bottomPlaceable))

        val innerStartPlaceable = this.innerStartPlaceable
        if (innerStartPlaceable != null) {
            q2.q1_2.l(scope, innerStartPlaceable, textX, ItemLayoutPolicy.placeY(0, slots, contentHeight, topPadding, leadingPlaceable, innerStartPlaceable))
        }

        val topPlaceable = this.topPlaceable
        if (topPlaceable != null) {
            // Placed just left of the end slot: a height of 300, an end width of 24 and a top
            // width of 40 give x = 236.
            q2.q1_2.l(scope, topPlaceable, contentWidth - (endPlaceable?.width ?: 0) - topPlaceable.width, ItemLayoutPolicy.placeY(0, slots, contentHeight, topPadding, leadingPlaceable, topPlaceable))
        }

        if (endPlaceable != null) {
            q2.q1_2.l(scope, endPlaceable, contentWidth - endPlaceable.width, Math.round((1 + 0.0f) * ((contentHeight - endPlaceable.height) / 2.0f)))
        }

        // The label goes at x 0, directly under the band at y = contentHeight.
        if (labelPlaceable != null) q2.q1_2.l(scope, labelPlaceable, 0, contentHeight)
    }
}

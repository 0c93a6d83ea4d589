/*
 * Measures and places one of three layouts chosen by kind: a slider made of a thumb and a track, a
 * box that fills the maximum constraints, or a header whose vertical position comes from
 * HeaderState. The slider writes its total size back into its state, and the header reports its
 * measured height over a channel while it is hidden. Each branch returns a size with no alignment
 * lines and hands placement to a separate object.
 */
package app.ui

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.offset
import androidx.compose.ui.util.fastFirst
import app.header.HeaderState
import app.lambdas.ArgsLambda
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.roundToInt

class LayoutMeasurePolicy(val owner: Any, val kind: Int) : MeasurePolicy {
    override fun MeasureScope.measure(list: List<Measurable>, constraints: Constraints): MeasureResult {
        val alignmentLines: Map<AlignmentLine, Int> = emptyMap()

        when (kind) {
            0 -> {
                val sliderState = owner as SliderValueState
                val tickFractions = sliderState.tickFractions
                val orientation = sliderState.orientation
                // fastFirst throws if no child has the THUMB layoutId, and the same holds for
                // TRACK, so both parts must be present.
                val thumbMeasurable = list.fastFirst { it.layoutId == SliderPart.THUMB }
                val thumbPlaceable = thumbMeasurable.measure(constraints)
                val trackMeasurable = list.fastFirst { it.layoutId == SliderPart.TRACK }
                // The track loses the thumb's size along the main axis and its minimum on the cross axis.
                val trackConstraints = if (orientation == Orientation.Vertical) {
                    constraints.offset(vertical = -thumbPlaceable.height).copy(minWidth = 0)
                } else {
                    constraints.offset(horizontal = -thumbPlaceable.width).copy(minHeight = 0)
                }
                val targetPlaceable = trackMeasurable.measure(trackConstraints)
                val thumbY = Ref.IntRef()
                val f = sliderState.currentFraction()
                val isAtEndTick = f == gc.n_2.m0(tickFractions) || f == gc.n_2.z0(tickFractions)
                targetPlaceable[SliderAlignment.trackLine]

                val width: Int
                val height: Int
                val trackX: Int
                val trackY: Int
                val thumbX: Int
                if (orientation == Orientation.Vertical) {
                    width = max(targetPlaceable.width, thumbPlaceable.width)
                    height = thumbPlaceable.height + targetPlaceable.height
                    trackX = (width - targetPlaceable.width) / 2
                    // The track starts half a thumb in, so the thumb's centre can reach both ends
                    // of the track without overflowing the layout.
                    trackY = thumbPlaceable.height / 2
                    thumbX = (width - thumbPlaceable.width) / 2
                    thumbY.element = (targetPlaceable.height * f).roundToInt()
                } else {
                    width = thumbPlaceable.width + targetPlaceable.width
                    height = max(targetPlaceable.height, thumbPlaceable.height)
                    trackX = thumbPlaceable.width / 2
                    trackY = (height - targetPlaceable.height) / 2
                    // Example: a thumb 20 wide, a track 200 wide and f = 0.25 give width 220,
                    // trackX 10 and thumbX 50, so the thumb's centre at 60 sits a quarter of the
                    // way along the track.
                    thumbX = (targetPlaceable.width * f).roundToInt()
                    thumbY.element = (height - thumbPlaceable.height) / 2
                }
                // Each measure pass also publishes the total size into the slider state.
                sliderState.totalWidthState.intValue = width
                sliderState.totalHeightState.intValue = height
                val sliderPlacement = SliderPlacement(targetPlaceable, trackX, trackY, thumbPlaceable, thumbX, thumbY)
                return layout(width, height, alignmentLines, sliderPlacement)
            }
            1 -> {
                // This branch takes the full maximum size and measures no child itself; the
                // children and this policy go to the placement object.
                val width = constraints.maxWidth
                val height = constraints.maxHeight
                val boxScopeInstance = ArgsLambda(23, list, this@LayoutMeasurePolicy);
                return layout(width, height, alignmentLines, boxScopeInstance)

            }
            else -> {
                val headerState = owner as HeaderState
                // Every child is measured with the same incoming constraints.
                val placeables = list.map { it.measure(constraints) }
                val placeable = gc.r_2.w0(placeables) as Placeable
                val measuredHeight = placeable.height
                // The height is sent only while the header is hidden and non-empty. trySend does
                // not suspend and its result is ignored, so a full or closed channel drops the
                // value.
                if (!headerState.isShown.value && measuredHeight > 0) {
                    headerState.heightChannel.trySend(measuredHeight)
                }
                val width = constraints.maxWidth
                val height = placeable.height
                // When hidden, the header is placed at minus its own height, fully above the top
                // edge; when shown, it uses the offset held in the state.
                val y = if (headerState.isShown.value) headerState.offset.value else -placeable.height
                val placement = PlaceableLambda(placeable, width, y, 3)
                return layout(width, height, alignmentLines, placement)
            }
        }

    }

}

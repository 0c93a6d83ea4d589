/*
 * Lets a vertical offset between -maxDistance and 0 absorb nested scroll and fling deltas before
 * or after the child list. Upward movement goes to the offset first, until it reaches
 * -maxDistance. Downward movement that the child leaves over pulls the offset back to 0. Flings
 * run a decay animation that writes each frame into the same offset state.
 */
package app.composeui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationEndReason
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Velocity
import kotlin.math.abs

class OffsetFlingBehavior(
    private val maxDistance: Int,
    private val density: Density,
    initialOffset: Float,
    private val flingDecay: DecayAnimationSpec<Float>
) : NestedScrollConnection {
    // Current offset, kept within [-maxDistance, 0]
    private val animatedOffset = mutableFloatStateOf(initialOffset)

    /**
     * Reduces the offset to two levels: 0 while it sits at 0, otherwise 1. Readers of this state
     * only see a change when the offset crosses that boundary.
     */
    private val derivedState: State<Float> = derivedStateOf {
        if (animatedOffset.floatValue.coerceIn(-maxDistance.toFloat(), 0f) == 0f) 0f else 1f
    }

    // Upward scrolls are consumed by the offset before the child scrolls
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        if (available.y < 0f) {
            if (source != NestedScrollSource.SideEffect) {
                val previous = animatedOffset.floatValue
                animatedOffset.floatValue =
                    (available.y + animatedOffset.floatValue).coerceIn(-maxDistance.toFloat(), 0f)
                // Reports only the part that was used. For example, offset -90, maxDistance 100
                // and available -30 clamp to -100, so -10 is returned and -20 is left for the
                // child.
                return Offset(0f, animatedOffset.floatValue - previous)
            }
            // For SideEffect scrolls the offset is not moved. The whole delta is still claimed
            // while the offset is short of maxDistance, so the child does not scroll then.
            if (abs(animatedOffset.floatValue) < maxDistance) {
                return available
            }
        }
        return Offset.Zero
    }

    // Downward scrolls left over by the child move the offset back towards 0
    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        if (available.y > 0f) {
            val newOffset = animatedOffset.floatValue + available.y
            val previous = animatedOffset.floatValue
            animatedOffset.floatValue = newOffset.coerceIn(-maxDistance.toFloat(), 0f)
            // For example, offset -40 with available 25 moves to -15 and reports 25 as consumed.
            return Offset(0f, animatedOffset.floatValue - previous)
        }
        return Offset.Zero
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        if (available.y >= 0f) {
            return Velocity.Zero
        }
        val animatable = Animatable(animatedOffset.floatValue)
        animatable.updateBounds(-maxDistance.toFloat(), 0f)
        // Each animation frame copies the animatable's value into the offset, kept inside the
        // bounds set above.
        val result = animatable.animateDecay(available.y, flingDecay) {
            animatedOffset.floatValue = value
        }
        return when (result.endReason) {
            // When a bound is reached, the leftover velocity is handed back. For example, -3000
            // available that ends with -1200 reports -1800 as consumed.
            AnimationEndReason.BoundReached -> available.copy(y = available.y - result.endState.velocity)
            AnimationEndReason.Finished -> available
        }
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        // Only downward velocity left over after the child's fling is used here.
        if (available.y <= 0f) {
            return Velocity.Zero
        }
        val animatable = Animatable(animatedOffset.floatValue)
        animatable.updateBounds(-maxDistance.toFloat(), 0f)
        val result = animatable.animateDecay(available.y, flingDecay) {
            animatedOffset.floatValue = value
        }
        return when (result.endReason) {
            AnimationEndReason.BoundReached -> available.copy(y = available.y - result.endState.velocity)
            AnimationEndReason.Finished -> Velocity.Zero
        }
    }
}

/*
 * Moves an elevation Animatable to a target value, snapping when animation is off or when no spec
 * applies. The current value is compared with the pressed, hovered and focused elevations to infer
 * which interaction is being left. The spec comes from endState when it is given, and from that
 * inferred interaction otherwise.
 */
package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Dp
import app.motion.AnimationSpecs

suspend fun animateJob(
    animatable: Animatable<Dp, AnimationVector1D>,
    targetValue: Dp,
    animate: Boolean,
    elevation: ElevationLevels,
    endState: Interaction?,

) {
    if (animatable.value != targetValue) {
        if (!animate) {

            animatable.snapTo(targetValue)

        } else {
            val currentValue = animatable.value
            // The checks run pressed, then hovered, then focused, so if two levels are equal the
            // earlier one wins; a value that matches none gives null.
            val to = if (currentValue == elevation.pressedElevation) PressInteraction.Press(Offset.Zero) else if (currentValue == elevation.hoveredElevation) HoverInteraction.Enter() else if (currentValue == elevation.focusedElevation) FocusInteraction.Focus() else null

            // A non-null endState that is a press, drag, hover or focus uses the outgoing spec;
            // any other interaction gives null and so snaps.
            val spec = if (endState != null) {
                when (endState) {
                    is PressInteraction.Press,
                    is DragInteraction.Start,
                    is HoverInteraction.Enter,
                    is FocusInteraction.Focus -> AnimationSpecs.outgoingSpec
                    else -> null
                }
            } else {
                // Example: with endState null and the value equal to hoveredElevation, this picks
                // hoverIncomingSpec. The drag case is never reached, because to is never a drag.
                when (to) {
                    is PressInteraction.Press -> AnimationSpecs.incomingSpec
                    is DragInteraction.Start -> AnimationSpecs.incomingSpec
                    is HoverInteraction.Enter -> AnimationSpecs.hoverIncomingSpec
                    is FocusInteraction.Focus -> AnimationSpecs.incomingSpec
                    else -> null
                }
            }

            if (spec != null) {
                animatable.animateTo(targetValue, spec)
            } else {
                animatable.snapTo(targetValue)
            }
        }
    }
}

/*
 * Drives a scroll toward a target held in shared refs. Each loop pass either applies the leftover
 * delta directly and calls settle, or jumps one threshold-sized step and then animates linearly
 * the rest of the way, passing each frame's change to controller.scrollBy. The frame callback
 * shares these refs, so a bounds check during the animation can cancel it and request another
 * pass. Whether the loop repeats depends on that flag or on settle's result.
 */
package app.dispatch

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateTo
import androidx.compose.animation.core.copy
import androidx.compose.animation.core.tween
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.math.sign

/**
 * Moves toward [remaining] in animated steps of at most [threshold], settling once the
 * rest is small enough or the content is out of bounds.
 */
public suspend fun FlingAnimationCoroutine(
  scope: ScrollScope,
  remaining: Ref.FloatRef,
  animatableRef: Ref.ObjectRef<AnimationState<Float, AnimationVector1D>>,
  boundsRef: Ref.ObjectRef<BoundsState>,
  threshold: Float,
  controller: ScrollController,
  velocityScale: Float,
  config: FlingSpec,
) {
  val keepGoingRef: Ref.BooleanRef = Ref.BooleanRef()
  keepGoingRef.element = true
  while (keepGoingRef.element) {
    // Cleared at the start of each pass, so only settle or the frame callback can request another
    // pass.
    keepGoingRef.element = false
    val remainingDelta = remaining.element - animatableRef.element.value
    if (boundsRef.element.isOutOfBounds || abs(remainingDelta) < threshold) {
      controller.scrollBy(scope, remainingDelta)
      keepGoingRef.element = settle(
          controller,
          boundsRef,
          remaining,
          config,
          animatableRef,
          50L,
        )
    }
    else {
      // For example, remainingDelta -30 with threshold 10 gives a first jump of -10.
      val initialRemainingDelta = sign(remainingDelta) * threshold
      controller.scrollBy(scope, initialRemainingDelta)
      animatableRef.element = animatableRef.element.copy(value = animatableRef.element.value + initialRemainingDelta)
      // The leftover distance divided by velocityScale, capped at 100 ms. For example, 400 left at
      // scale 2 gives 200, which is clamped to 100.
      var durationMs = (abs(remaining.element - animatableRef.element.value) / velocityScale).roundToInt()
      if (durationMs > 100) durationMs = 100
      val releasedAnim = animatableRef.element
      val releaseTarget = remaining.element
      // Stops the step early once the content leaves its bounds, so the next pass settles.
      val onFrame: AnimationScope<Float, AnimationVector1D>.() -> Unit = {
        if (boundsRef.element.isOutOfBounds) {
          keepGoingRef.element = true
          cancelAnimation()
        }
      }
      val verletRemainingToExpose = Ref.FloatRef()
      // Starts from the current value, so the first frame scrolls only the change made since this
      // point.
      verletRemainingToExpose.element = releasedAnim.value
      releasedAnim.animateTo(
          releaseTarget,
          tween(
              durationMillis = durationMs,
              easing = LinearEasing,
            ),
          sequentialAnimation = true,
        ) {
        // Frames report absolute values, so each frame scrolls only the difference from the
        // previous frame.
        val scrollDelta = value - verletRemainingToExpose.element
        verletRemainingToExpose.element = value
        controller.scrollBy(scope, scrollDelta)
        onFrame(this)
      }
      // Skipped when the frame callback cancelled the step, which leaves settling to the next
      // pass.
      if (!keepGoingRef.element) {
        keepGoingRef.element = settle(
            controller,
            boundsRef,
            remaining,
            config,
            animatableRef,
            50L - durationMs,
          )
      }
    }
  }
}

/*
 * Brings value to zero frame by frame. Each loop frame runs AnimationStepAction kind 0, which
 * advances value and velocity through the scheduler and reports each change to onStep, then calls
 * action. Once value is within 0.01 of zero, or the speed scale is 0, a final frame reports the
 * remainder and sets value to exactly 0. The finally block resets the frame time, velocity and
 * running flag, so each call starts fresh.
 */
package app.dispatch

import app.di4.AnimatableFactory
import app.animation.scale.AnimatableSpec
import app.animation.scale.SpecConverters
import app.diagnostics.Diagnostics
import app.runtime.FrameClocks
import kotlin.coroutines.coroutineContext
import kotlin.math.abs

/**
 * Animates a single [Float] [value] toward zero through an [AnimatableFactory]
 * scheduler. Tracks the last frame time and the current velocity across frames.
 */
class ZeroAnimator(spec: AnimatableSpec) {
    val scheduler: AnimatableFactory = spec.create(SpecConverters.FLOAT)
    var running: Boolean = false
    var value: Float = 0f
    var lastFrameTime: Long = Long.MIN_VALUE
    var velocity: w.l_2 = ZERO

    suspend fun animateToZero(
        onStep: (Float) -> Unit,
        action: () -> Unit,
    ) {
        // The running flag only triggers a report and does not stop a second run from sharing this
        // state.
        if (running) {
            Diagnostics.report("animateToZero called while previous animation is running")
        }
        // Falls back to a scale of 1 when the context holds no such element.
        val speedScale = coroutineContext[s1.c_2.p]?.scale() ?: 1f
        running = true
        try {
            while (true) {
                // Values this close to zero are finished in a single last frame below.
                if (abs(value) < 0.01f) {
                    break
                }
                FrameClocks.of(coroutineContext)
                    .withFrame(AnimationStepAction(this, speedScale, onStep))
                action()
                if (speedScale == 0f) {
                    break
                }
            }
            // A leftover of 0.005, for example, is passed whole to onStep in this frame.
            if (abs(value) != 0f) {
                FrameClocks.of(coroutineContext).withFrame { _: Long ->
                    val remaining = value
                    value = 0f
                    onStep(remaining)
                }
                action()
            }
        } finally {
            lastFrameTime = Long.MIN_VALUE
            velocity = ZERO
            running = false
        }
    }

    companion object {
        @JvmField
        val ZERO = w.l_2(0f)
    }
}

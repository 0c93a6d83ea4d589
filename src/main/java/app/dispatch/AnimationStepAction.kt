/*
 * Runs one of three callbacks chosen by kind, casting first and second to what that kind needs.
 * Kind 0 advances a ZeroAnimator by one frame: it gets the new position and velocity from the
 * scheduler, stores both and passes the drop in value to onStep. Kind 1 moves a float counter
 * toward a capped scope value through a DeltaConsumer. Kind 2 draws path data while the owner's
 * snapshot is held, restoring it afterwards.
 */
package app.dispatch

import app.draw.DrawOwner
import app.layout.LayoutDeltaScope
import app.path.PathData
import app.path.PathPaint
import lambdas.ByteReaderHelper
import kotlin.jvm.internal.Ref
import kotlin.math.roundToLong

/**
 * Invoked with the next frame time (kind 0, from [ZeroAnimator]), with an animation
 * scope whose value is applied to a float counter (kind 1), or with a
 * [app.di4.ProgressTarget] to draw into (kind 2).
 */
class AnimationStepAction(
    private val amount: Float,
    private val first: Any,
    private val second: Any,
    private val kind: Int,
) : (Any?) -> Unit {

    /**
     * Kind 0 keeps the animator in first and onStep in second, and amount is the speed scale.
     */
    constructor(animator: ZeroAnimator, amount: Float, onStep: (Float) -> Unit) :
        this(amount, animator, onStep, 0)

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val animator = first as ZeroAnimator
                val onStep = second as (Float) -> Unit
                val frameTime = p1 as Long
                // Long.MIN_VALUE marks the first frame of a run, so that frame measures zero
                // elapsed time rather than a huge gap.
                if (animator.lastFrameTime == Long.MIN_VALUE) {
                    animator.lastFrameTime = frameTime
                }
                val value = animator.value
                val current = w.l_2(value)
                val scale = amount
                val target = ZeroAnimator.ZERO
                // Playtime counts only from the previous frame because current and velocity are
                // re-read every frame: frames 16,000,000 apart with scale 2 give 8,000,000. A
                // scale of 0 uses stepZero instead of dividing.
                val playtime = if (scale == 0f) {
                    animator.scheduler.stepZero(w.l_2(value), target, animator.velocity)
                } else {
                    ((frameTime - animator.lastFrameTime) / scale).roundToLong()
                }
                val newValue =
                    (animator.scheduler.position(playtime, current, target, animator.velocity) as w.l_2).a
                animator.velocity =
                    animator.scheduler.velocity(playtime, current, target, animator.velocity) as w.l_2
                animator.lastFrameTime = frameTime
                // Old minus new, so a move from 5 to 3 calls onStep(2).
                val deltaFloat = animator.value - newValue
                animator.value = newValue
                onStep(deltaFloat)
            }

            1 -> {
                val counter = first as Ref.FloatRef
                val consumer: DeltaConsumer = second as LayoutDeltaScope
                val scope = p1 as w.i_2
                var limit = amount
                var actionable = 0f
                // The scope value is capped at amount on amount's side. With amount 10, a value of
                // 12 gives 10 and a value of 4 gives 4. With amount 0 the result is 0.
                if (limit > 0f) {
                    val current = (scope.e.value as Number).toFloat()
                    if (!(current > limit)) {
                        limit = current
                    }
                    actionable = limit
                } else if (limit < 0f) {
                    val current = (scope.e.value as Number).toFloat()
                    if (!(current < limit)) {
                        limit = current
                    }
                    actionable = limit
                }
                val delta = actionable - counter.element
                // With counter 1, value 4 and amount 10, delta is 3. A full consumption with no
                // cap skips scope.a().
                if (delta != consumer.consume(delta) ||
                    actionable != (scope.e.value as Number).toFloat()
                ) {
                    scope.a()
                }
                counter.element += delta
            }

            else -> {
                val scale = amount
                val data = first as PathData
                val paint = second as PathPaint
                val request = p1 as app.di4.ProgressTarget
                request.begin()
                val token = request.token
                val owner = token.owner
                // The snapshot is taken before entering, so the finally block can restore the
                // owner even if apply throws.
                val previous = owner.snapshot()
                owner.target().enter()
                try {
                    val session = owner.holder as DatabaseSession
                    session.setMode(scale, 0f)
                    val path = (session.owner as DrawOwner).target()
                    path.moveTo(0f, 0f)
                    path.close()
                    path.moveTo(-0f, -0f)
                    token.apply(data, paint)
                } finally {
                    ByteReaderHelper.restore(owner, previous)
                }
            }
        }
    }
}

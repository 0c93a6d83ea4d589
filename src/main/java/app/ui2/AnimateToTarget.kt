/*
 * A suspending state machine that moves animatable to target in one of three ways, chosen by
 * variant. invoke builds a fresh copy through create and runs invokeSuspend on it, and label
 * records where to resume after each suspension. Variants 0 and 1 animate an integer and skip the
 * animation when the value already equals target; the remaining variant animates a value built
 * from target.
 */
package app.ui2

import fc.h0_2

import app.di4.v_2

import wf.a0_2
import wf.c0_2

import y0.d0_2

/**
 * Coroutine body that animates [animatable] towards [target]; [variant] picks the animation.
 */
class AnimateToTarget(
    @JvmField val animatable: w.c_2,
    @JvmField val target: Long,
    completion: jc.c_2<*>,
    @JvmField val variant: Int,
) : lc.i_2(2, completion), vc.p_2<a0_2, jc.c_2<in h0_2>, Any?> {

    @JvmField
    var label: Int = 0

    /**
     * Returns a new instance with label 0 that shares the same fields. Any variant other than 0 or
     * 1 becomes 2, which invokeSuspend handles through the same else branch.
     */
    override fun create(value: Any?, completion: jc.c_2<*>): jc.c_2<h0_2> {
        return when (variant) {
            0 -> AnimateToTarget(animatable, target, completion, 0)
            1 -> AnimateToTarget(animatable, target, completion, 1)
            else -> AnimateToTarget(animatable, target, completion, 2)
        }
    }

    /**
     * Because it starts from a fresh copy with h0_2.a as the first result, every call begins at
     * label 0 instead of reusing this instance's label.
     */
    override fun invoke(scope: a0_2, completion: jc.c_2<in h0_2>): Any? {
        return when (variant) {
            0 -> (create(scope, completion) as AnimateToTarget).invokeSuspend(h0_2.a)
            1 -> (create(scope, completion) as AnimateToTarget).invokeSuspend(h0_2.a)
            else -> (create(scope, completion) as AnimateToTarget).invokeSuspend(h0_2.a)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (variant) {
            0 -> {
                // Waits 400 ms, then tweens the integer value over 600 ms
                val suspended = kc.a_2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        n9.d_2.x(result)
                        // label is set before the suspending call, so a resume enters branch 1 and
                        // falls through to the value check. Returning the suspended marker hands
                        // control back to the caller.
                        label = 1
                        if (c0_2.n(400L, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> n9.d_2.x(result)
                    // This is the resume after the animation, so nothing remains but to finish.
                    2 -> {
                        n9.d_2.x(result)
                        return h0_2.a
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val current = (animatable.d() as Number).toInt()
                // target is narrowed to its low 32 bits, so 5L becomes 5. When the current value
                // already matches, no animation starts and the coroutine finishes without a second
                // suspension.
                val targetValue = target.toInt()
                if (current != targetValue) {
                    val spec = w.d_2.p(600, 2, v_2.b)
                    label = 2
                    if (w.c_2.b(animatable, Integer(targetValue), spec, null, this, 12) === suspended) {
                        return suspended
                    }
                }
                return h0_2.a
            }
            1 -> {
                // Tweens the integer value over 300 ms
                val suspended = kc.a_2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        n9.d_2.x(result)
                        val current = (animatable.d() as Number).toInt()
                        val targetValue = target.toInt()
                        // Unlike variant 0 there is no wait here, so label 1 only marks the resume
                        // after the animation.
                        if (current != targetValue) {
                            val spec = w.d_2.p(300, 2, v_2.c)
                            label = 1
                            if (w.c_2.b(animatable, Integer(targetValue), spec, null, this, 12) === suspended) {
                                return suspended
                            }
                        }
                    }
                    1 -> n9.d_2.x(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return h0_2.a
            }
            else -> {
                // Animates the packed offset value with the shared spring spec
                val suspended = kc.a_2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        n9.d_2.x(result)
                        // target is passed whole to y1.b_2 instead of being narrowed, and no
                        // equality check is made, so at label 0 this variant always calls the
                        // animation.
                        val offset = y1.b_2(target)
                        val spring = d0_2.d
                        label = 1
                        if (w.c_2.b(animatable, offset, spring, null, this, 12) === suspended) {
                            return suspended
                        }
                    }
                    1 -> n9.d_2.x(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return h0_2.a
            }
        }
    }
}

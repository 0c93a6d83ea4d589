/*
 * Runs one suspending step as a four-argument lambda. invoke copies animState, threshold and the
 * continuation into a fresh instance, stores the call arguments on it and starts invokeSuspend.
 * invokeSuspend is a two-state machine keyed by label. On the first entry it computes a target
 * from progress and value, and unless that target is NaN it passes the start value, target,
 * threshold, spec and a callback to w.d_2.c. On resumption (label 1) it only checks the result and
 * finishes.
 */
package app.animation.scale

import app.ui.d7_2
import app.ui.f7_2

class AnimationSuspendLambda(
    val animState: r_2,
    val threshold: Float,
    continuation: jc.c_2,
) : lc.i_2(4, continuation), vc.r_2 {

    var label: Int = 0
    var state: o_2? = null
    var progress: w0_2? = null
    var value: Any? = null

    /**
     * Each call builds a new instance, so the label and fields of one run never leak into another
     * run started from the same object.
     */
    override fun invoke(state: Any?, progressProvider: Any?, d: Any?, c: Any?): Any? {
        val scope = state as o_2
        val provider = progressProvider as w0_2
        val continuation = c as jc.c_2
        val animationSuspend = AnimationSuspendLambda(
            animState,
            threshold,
            continuation
        )
        animationSuspend.state = scope
        animationSuspend.progress = provider
        animationSuspend.value = d
        return animationSuspend.invokeSuspend(fc.h0_2.a)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = kc.a_2.COROUTINE_SUSPENDED
        if (label == 0) {
            n9.d_2.x(result)
            val scope = state
            val target = progress!!.d(this.value)
            // A NaN target skips the animation entirely and the step returns fc.h0_2.a at once.
            if (!target.isNaN()) {
                val velocityRef = kotlin.jvm.internal.e0_2()
                // A NaN reading is replaced by 0, so the call below always starts from a number:
                // NaN gives 0f, while 1.5f stays 1.5f.
                val velocity = if (animState.j.h().isNaN()) 0f else animState.j.h()
                velocityRef.a = velocity
                val spec = (animState.c.b as f7_2).c
                val block = d7_2(scope, velocityRef, 1)
                // The fields are cleared and label is set to 1 before the call. If the call
                // suspends, the later resume then takes the second branch instead of rerunning
                // this one.
                this.state = null
                this.progress = null
                label = 1
                if (w.d_2.c(
                        velocity,
                        target,
                        threshold,
                        spec,
                        block,
                        this
                    ) === suspended
                ) {
                    return suspended
                }
            }
            return fc.h0_2.a
        }
        // Any label other than 0 or 1 means resume arrived without a matching invoke.
        if (label != 1) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        n9.d_2.x(result)
        return fc.h0_2.a
    }

}

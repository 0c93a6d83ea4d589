/*
 * Two-argument function object that passes a q1_2 scope, its captured modifiers and a float to
 * h0_2.f; kind 0 passes true as the flag and every other kind passes false.
 */
package lambdas

import kotlin.jvm.internal.Lambda
import lambdas.h0_2
import lambdas.q1_2
import lambdas.w_2

class ArrayFloatLambda(@JvmField val modifiers: Array<w_2>, @JvmField val kind: Int) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val scope = p1 as q1_2
            val f = (p2 as Number).toFloat()
            h0_2.f(scope, true, modifiers, f)
        }

        else -> {
            val scope = p1 as q1_2
            val f = (p2 as Number).toFloat()
            h0_2.f(scope, false, modifiers, f)
        }
    }
}

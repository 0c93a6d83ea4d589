/*
 * Single-argument function object that passes its q1_2 argument, the captured target and two zero
 * arguments to a q1_2 method: kind 0 uses m, kind 1 uses j, and kind 2 or any other kind uses l.
 */
package lambdas

import kotlin.jvm.internal.Lambda
import lambdas.q1_2
import lambdas.r1_2

class DelegatingLambda(@JvmField val target: r1_2, @JvmField val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            q1_2.m(p1 as q1_2, target, 0, 0)
            Unit
        }

        1 -> {
            q1_2.j(p1 as q1_2, target, 0, 0)
            Unit
        }

        2 -> {
            q1_2.l(p1 as q1_2, target, 0, 0)
            Unit
        }

        else -> {
            q1_2.l(p1 as q1_2, target, 0, 0)
            Unit
        }
    }
}

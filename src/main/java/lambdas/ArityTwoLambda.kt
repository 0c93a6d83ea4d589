/*
 * Two-argument function object whose kind picks its behavior: kind 0 decodes a composer and change
 * flags and skips the group when it can, and any other kind only type-checks its arguments.
 */
package lambdas

import kotlin.jvm.internal.Lambda
import lambdas.b1_2
import s2.g0_2

class ArityTwoLambda(arity: Int, @JvmField val kind: Int) : Lambda<Any?>(arity), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val composer = p1 as e1.p_2
            val changed = (p2 as Number).toInt()
            // Example: changed 2 gives parameterChanged false and flags 0, while changed 3 gives
            // true and 1.
            val parameterChanged = (changed and 3) != 2
            val flags = changed and 1
            val composerImpl = composer as e1.u_2
            // Nothing to emit: the group is skipped unless it has to run.
            if (!composerImpl.T(flags, parameterChanged)) {
                composerImpl.W()
            }
            Unit
        }

        else -> {
            p1 as g0_2?
            p2 as b1_2
            Unit
        }
    }

    companion object {
        @JvmField
        val APPLY = ArityTwoLambda(2, 0)

        @JvmField
        val RELEASE = ArityTwoLambda(2, 1)
    }
}

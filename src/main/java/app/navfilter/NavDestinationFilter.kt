/*
 * Tests an a1_2 by the object that t0().f() returns: type 0 accepts a p0_2 whose f_3() is a q_2,
 * any other type accepts a q_2 or a p0_2 itself, and a null result fails both.
 */
package app.navfilter

import bf.a1_2
import kotlin.jvm.internal.Lambda
import ld.p0_2
import ze.q_2

/** Predicate on a type's declaration descriptor, chosen by [type]. */
class NavDestinationFilter(
    arity: Int,
    private val type: Int,
) : Lambda<Boolean>(arity), Function1<a1_2, Boolean> {

    override fun invoke(t: a1_2): Boolean {
        return when (type) {
            0 -> {
                val descriptor = t.t0().f()

                descriptor != null
                        && descriptor is p0_2
                        && descriptor.f_3() is q_2

            }

            else -> {
                val descriptor = t.t0().f()

                descriptor != null
                        && (descriptor is q_2
                        || descriptor is p0_2)

            }
        }
    }

    companion object {
        /**
         * Both shared instances pass arity 1, and only the second argument, type, picks the branch
         * in invoke.
         */
        @JvmField
        val HasGraphOrNode = NavDestinationFilter(1, 0)

        @JvmField
        val IsNodeOrGraph = NavDestinationFilter(1, 1)
    }
}

/*
 * Returns a value chosen by the index fixed at construction. Most indices build one through s0_2's
 * m, k, l or n with a ClearTokensUpdate(6) or SwitchLambda argument. Indices 11, 12 and 15 return
 * shared objects from y0_2 and x0_2, and only 19 and 20 read the argument.
 */
package app.navigation

import app.dispatch.ClearTokensUpdate
import v.s0_2
import v.x0_2
import v.y0_2

class DestinationBuilderLambda(private val index: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // Indices above 28, and negative ones, fall to the else branch, which returns s0_2.m(1,
        // SwitchLambda(8)).
        when (index) {
            0 -> return s0_2.m(1, ClearTokensUpdate(6))
            1 -> return s0_2.k(1, ClearTokensUpdate(6))
            2 -> return s0_2.m(3, null)
            3 -> return s0_2.k(3, null)
            4 -> return s0_2.m(1, ClearTokensUpdate(6))
            5 -> return s0_2.k(1, ClearTokensUpdate(6))
            6 -> return s0_2.m(3, null)
            7 -> return s0_2.k(3, null)
            8 -> return s0_2.m(1, ClearTokensUpdate(6))
            9 -> return s0_2.l(ClearTokensUpdate(6))
            10 -> return s0_2.k(1, ClearTokensUpdate(6))
            11 -> return y0_2.b
            12 -> return x0_2.b
            13 -> return s0_2.n(ClearTokensUpdate(6))
            14 -> return s0_2.l(ClearTokensUpdate(6))
            15 -> return x0_2.b
            16 -> return s0_2.n(ClearTokensUpdate(6))
            17 -> return s0_2.m(1, ClearTokensUpdate(6))
            18 -> return s0_2.k(1, ClearTokensUpdate(6))
            // The argument must be a non-null Int or the cast throws; 5 gives -5, and
            // Int.MIN_VALUE overflows back to itself.
            19 -> return -(p1 as Int)
            20 -> return -(p1 as Int)
            21 -> return s0_2.m(1, ClearTokensUpdate(6))
            22 -> return s0_2.k(1, ClearTokensUpdate(6))
            23 -> return s0_2.m(1, ClearTokensUpdate(6))
            24 -> return s0_2.m(1, SwitchLambda(1))
            25 -> return s0_2.k(1, SwitchLambda(5))
            26 -> return s0_2.k(1, ClearTokensUpdate(6))
            27 -> return s0_2.m(1, ClearTokensUpdate(6))
            28 -> return s0_2.k(1, ClearTokensUpdate(6))
            else -> return s0_2.m(1, SwitchLambda(8))
        }
    }
}

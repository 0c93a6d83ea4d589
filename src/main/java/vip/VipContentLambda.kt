/*
 * Holds two Compose content bodies in one three-argument function, and kind chooses which one
 * runs. Each body casts its arguments to a receiver, a composer and an Int of changed bits. Kind 0
 * hands R.string.cancel, through n9.b_2.C, to a9.b. Any other kind passes e0.o_2.a a modifier
 * chain built on scope.c.
 */
package vip

import app.ui.a9
import e0.d2_2
import e0.z1_2
import e1.p_2
import e1.u_2
import studio.galvelio.melsaro.R
import z1.d0_2

class VipContentLambda(private val kind: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (kind) {
        0 -> {
            val `$this$TextButton`: z1_2 = p1 as z1_2
            val `$composer`: p_2 = p2 as p_2
            val `$changed`: Int = p3 as Int
            if ((`$composer` as u_2).T(`$changed` and 1, (`$changed` and 17) != 16)) {
                a9.b(n9.b_2.C(`$composer`, R.string.cancel), null, 0L, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, null, `$composer`, 0, 0, 262142)
            } else {
                (`$composer` as u_2).W()
            }
            Unit
        }

        else -> {
            val scope: z.c_2 = p1 as z.c_2
            val `$composer`: p_2 = p2 as p_2
            var `$changed`: Int = p3 as Int
            // When both bits of mask 6 are unset, they are filled from f(scope): 4 if it returns
            // true, 2 if it returns false. For example, changed 0 with true gives 4, and 4 and 19
            // is 4, which is not 18.
            if ((`$changed` and 6) == 0) {
                `$changed` = `$changed` or if ((`$composer` as u_2).f(scope)) 4 else 2
            }
            if ((`$composer` as u_2).T(`$changed` and 1, (`$changed` and 19) != 18)) {
                e0.o_2.a(y.n_2.e(d2_2.f(d2_2.d(e0.c_2.E(s1.o_2.b, 0.0f, z.e_2.l, 1), 1.0f), z.e_2.k), scope.c, d0_2.b), `$composer`, 0)
            } else {
                (`$composer` as u_2).W()
            }
            Unit
        }
    }
}

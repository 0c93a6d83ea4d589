/*
 * Reacts to state changes. Ordinal 0 cancels scope k, and only ordinal 4 goes further. That case
 * skips work while d.a has not passed e.a and f is true. Otherwise it runs c.b, and the first true
 * result sets f and notifies i.
 */
package w5

import android.content.Context
import e1.a2_2
import e1.c2_2
import kotlin.jvm.internal.g0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import o5.k1_2

class t_2(
    val c: o5.l_2,
    val d: c2_2,
    val e: g0_2,
    val f: MutableStateFlow<Boolean>,
    val g: Context,
    val h: k1_2,
    val i: a0_2,
    val j: z_2,
    val k: CoroutineScope,
) {
    suspend operator fun invoke(state: a2_2) {
        val ordinal = state.ordinal
        // The first state ends the scope; only the fifth one triggers a check
        if (ordinal == 0) {
            k.cancel(null)
            return
        }
        if (ordinal != 4) {
            return
        }
        if (d.a <= e.a && f.value) {
            e.a = d.a
            return
        }
        val result = c.b(g, h.copy() as m5.k)
        if (!f.value && result) {
            f.emit(true)
            i.b(j.a)
        }
        // Every ordinal 4 call records d.a in e.a, so the next call compares against it.
        e.a = d.a
    }
}

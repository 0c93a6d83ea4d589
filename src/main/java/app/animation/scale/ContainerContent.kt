/*
 * Composes a node tagged "Container" around content. When the composer allows it, the code builds
 * a modifier from a property reference to visibleState's value, together with theme and config. It
 * then emits one layout node with a box policy and sets its policy, locals, key hash and modifier.
 * Finally it composes content inside that node. Otherwise the body is skipped through W.
 */
package app.animation.scale

import app.ui.f6_2
import app.ui.v8_2
import e1.t1_2

class ContainerContent(
    val visibleState: e1.d1_2,
    val config: v8_2,
    val theme: e0.q1_2,
    val content: vc.p_2,
) : vc.p_2 {

    override fun invoke(p1: Any?, p2: Any?): Any {
        val composer = p1 as e1.p_2
        val flags = (p2 as Number).toInt()
        // Flags whose low two bits equal 2 give false, and every other value gives true. For
        // example, flags 6 gives false and flags 3 gives true; u.T decides from this and from key.
        val needsRecomposition = flags and 3 != 2
        val key = flags and 1
        val u = composer as e1.u_2
        if (u.T(key, needsRecomposition)) {
            val testTag = q2.h0_2.n(s1.o_2.b, "Container")
            // The reference calls visibleState.getValue() each time it is read, so the modifier
            // sees the current value rather than one captured here.
            val callback = ReflectedValueProperty(
                0, 0, e1.d1_2::class.java, visibleState, "value", "getValue()Ljava/lang/Object;"
            )
            val configValue = o1_2.c(config)
            f6_2.a
            val modifier = w1.f_2.f(testTag, a0.k(
                callback, theme, configValue,
                3
            ))
            val boxModifier = e0.o_2.d(s1.c_2.a, true)
            val kVar = e1.v_2.u(u)
            val layoutCompositionLocal: t1_2 = u.l()
            val combinedModifier = s1.a_2.c(u, modifier)
            s2.h_2.h0
            val h2 = s2.g_2.b
            u.h0()
            if (u.S) {
                u.k(h2)
            } else {
                u.r0()
            }
            e1.v_2.H(u, boxModifier, s2.g_2.f)
            e1.v_2.H(u, layoutCompositionLocal, s2.g_2.e)
            val setCompositeKeyHash = s2.g_2.g
            // The hash is written only for a newly created node or when the stored value differs
            // from kVar.
            if (u.S || u.Q() != kVar) {
                a0.i_2.A(kVar, u, kVar, setCompositeKeyHash)
            }
            e1.v_2.H(u, combinedModifier, s2.g_2.d)
            a0.i_2.B(0, content, u, true)
        } else {
            u.W()
        }
        return fc.h0_2.a
    }

}

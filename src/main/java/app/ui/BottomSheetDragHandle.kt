/*
 * Emits a bottom-sheet drag handle. It reads the drag-handle description string, builds a modifier
 * and measure policy from fixed alignments, and passes them with the composition locals to
 * e1.v_2.H. It then hands the caller's content and a lambda wrapping the string to a1.e9_2.b.
 * Whether the body runs or is skipped, a non-null scope from impl.t() receives an object holding
 * the same content and changed flags.
 */
package app.ui

import studio.galvelio.melsaro.R

object BottomSheetDragHandle {
    @JvmField
    val animationSpec: w.s1_2 = w.d_2.p(300, 2, w.v_2.a)

    @JvmStatic
    fun drawDragHandle(content: m1.c_2, composer: e1.p_2, changed: Int) {
        val impl = composer as e1.u_2
        impl.f0(1033612924)
        // Skips the body when the composer reports nothing changed
        if (impl.T(changed and 1, (changed and 0x13) != 18)) {
            val string = b1.j_2.l(impl, R.string.m3c_bottom_sheet_drag_handle_description)
            val alignment = s1.c_2.n
            val modifier = e0.s0_2(alignment)
            val measurePolicy = e0.o_2.d(s1.c_2.a, false)
            val hash = e1.v_2.u(impl)
            val locals = impl.l()
            val materialized = s1.a_2.c(impl, modifier)
            val constructor = s2.g_2.b
            impl.h0()
            if (impl.S) {
                impl.k(constructor)
            } else {
                impl.r0()
            }
            e1.v_2.H(impl, measurePolicy, s2.g_2.f)
            e1.v_2.H(impl, locals, s2.g_2.e)
            val setHash = s2.g_2.g
            // The hash goes to a0.i_2.A only when impl.S is true or impl.Q() returns a different
            // value, so an unchanged hash is not written again.
            if (impl.S || impl.Q() != hash) {
                a0.i_2.A(hash, impl, hash, setHash)
            }
            e1.v_2.H(impl, materialized, s2.g_2.d)
            a1.e9_2.b(
                a1.b9.a(impl),
                m1.d_2.d(2059851063, a1.r2_2(string, 1), impl),
                a1.e9_2.c(impl),
                null,
                false,
                content,
                impl,
                100663344
            )
            impl.p(true)
        } else {
            impl.W()
        }
        val scope = impl.t()
        if (scope != null) {
            scope.d = a1.x6_2(content, changed, 0)
        }
    }
}

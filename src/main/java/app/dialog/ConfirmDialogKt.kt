/*
 * Shows a dialog whose content receives a remembered text value, a remembered focus requester and
 * both callbacks. Each remembered object is created only when the slot read returns the marker
 * o_2.a, then stored with o0, so later passes reuse it. A one-time effect keyed on Unit runs t0_2
 * with the focus requester. The dialog's surface takes its color and shape from theme lookups. The
 * three top-level values wrap fixed content lambdas under fixed keys.
 */
package app.dialog

import app.ui.e4_2
import app.ui.g0_2
import app.ui.t0_2
import app.ui.v6_2
import app.ui.w6_2
import e1.d1_2
import e1.o_2
import e1.p_2
import e1.u_2
import e1.v_2
import fc.h0_2
import app.sync.worker.ConfirmDialogUpdateScope
import i3.y_2
import m1.c_2
import app.compose.ContentLambdas
import vc.l_2
import app.effects.n_2

@JvmField
val firstSingletonLambda: c_2 = c_2(ContentLambdas(29), -1683853012, false)

@JvmField
val secondSingletonLambda: c_2 = c_2(b1.a_2(27), -1100864622, false)

@JvmField
val thirdSingletonLambda: c_2 = c_2(b1.a_2(28), -842788279, false)

/**
 * Dialog holding a remembered text value and focus requester; the content lambda
 * receives both callbacks.
 */
fun ConfirmDialog(onDismissRequest: vc.a_2, onConfirm: l_2, composer: p_2?, changed: Int) {
    val composerImpl = composer as u_2
    composerImpl.f0(-279252683)
    // Only onConfirm feeds the mask. When bits 0x30 are unset, it adds 32 if h(onConfirm) holds,
    // else 16; onDismissRequest adds no bits.
    val dirty = if ((changed and 0x30) == 0) {
        (if (composerImpl.h(onConfirm)) 32 else 16) or changed
    } else {
        changed
    }
    if (composerImpl.T(dirty and 1, (dirty and 0x13) != 18)) {
        // The three Q reads run in the same order on every pass, each paired with the object
        // stored by o0 at that position.
        var rememberedText = composerImpl.Q()
        val empty = o_2.a
        if (rememberedText === empty) {
            rememberedText = v_2.A(y_2(null, 7, 0L))
            composerImpl.o0(rememberedText)
        }
        val textState = rememberedText as d1_2
        var rememberedFocus = composerImpl.Q()
        if (rememberedFocus === empty) {
            rememberedFocus = x1.u_2()
            composerImpl.o0(rememberedFocus)
        }
        val focusRequester = rememberedFocus as x1.u_2
        var rememberedEffect = composerImpl.Q()
        if (rememberedEffect === empty) {
            rememberedEffect = t0_2(focusRequester, null, 1)
            composerImpl.o0(rememberedEffect)
        }
        val effect = rememberedEffect as vc.p_2
        // The effect is keyed on the constant Unit, so it is set up once and not restarted by
        // later passes.
        v_2.f(composerImpl, h0_2.a, effect)
        val color = (composerImpl.j(a1.h0_2.a) as g0_2).n
        val shape = (composerImpl.j(w6_2.a) as v6_2).e
        a1.l_2.d(
            onDismissRequest,
            n_2.e(s1.o_2.b, color, shape),
            null,
            m1.d_2.d(-1629184709, e4_2(focusRequester, textState, onDismissRequest, onConfirm, 14), composerImpl),
            composerImpl,
            3078,
            4
        )
    } else {
        composerImpl.W()
    }
    val scope = composerImpl.t()
    if (scope != null) {
        // The update scope stores the original changed value, not dirty, so a rerun widens the
        // mask again from the same start.
        scope.d = ConfirmDialogUpdateScope(onDismissRequest, onConfirm, changed)
    }
}

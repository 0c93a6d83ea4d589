/*
 * Packs several composable behaviours behind one three-argument function, selected by kind. Kind 0
 * is a measure block that sizes a child from a supplied size. Kind 1 passes supplier into
 * pa.b_2.p. Kinds 2 and 3 build modifiers with pointer or click handling. The default kind emits a
 * layout node holding a scaled child. The modifier and content branches cache objects in composer
 * slots: each slot is read with Q, and a new object is created and stored with o0 when the slot is
 * empty or a key from e or f reports a change. Slots are read in a fixed sequence, so adding or
 * reordering a Q read changes which cached object each later read returns.
 */
package app.animation.scale

import app.ui.o7_2
import app.model.d4_2
import android.content.res.Configuration
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import e0.d2_2
import e1.t1_2
import e1.y2_2
import me.jessyan.autosize.AutoSizeConfig

class ComposableFactory(
    val kind: Int,
    val supplier: vc.a_2,
) : vc.q_2 {

    override fun invoke(first: Any?, second: Any?, third: Any?): Any {
        when (kind) {
            0 -> {
                val receiver = first as q2.f1_2
                val child = second as q2.c1_2
                val constraints = third as p3.a_2
                val requestedSize = (supplier.invoke() as p3.f_2).a
                val constrainedSize = constraints.a
                // The requested size goes through receiver.a0 unless it is NaN, in which case 0 is
                // used; that value and constraints.a are combined by p3.b_2.f into the value named
                // minHeight.
                val minHeight = p3.b_2.f(
                    if (p3.f_2.b(requestedSize, Float.NaN)) {
                        0  // NaN size
                    } else {
                        receiver.a0(requestedSize)
                    },
                    constrainedSize
                )
                val childConstraints = p3.a_2.a(
                    constraints.a, 0, 0,
                    minHeight, 0, 11
                )
                // The child is measured once, and the layout reports measurable.a and measurable.b
                // as its own size, placing the child through o7_2.
                val measurable = child.x(childConstraints)
                return receiver.t(
                    measurable.a, measurable.b,
                    gc.z_2.a,
                    o7_2(measurable, 2)
                )
            }
            1 -> {
                first as v.e0_2
                val composer = second as e1.p_2
                third as Int
                pa.b_2.p(
                    6,
                    composer,
                    e0.c_2.G(s1.o_2.b, 0.0f, 8.0f, 0.0f, 0.0f, 13),
                    supplier
                )
                return fc.h0_2.a
            }
            2 -> {
                val modifier = first as s1.r_2
                val composer = second as e1.u_2
                third as Int
                // This group start is paired with composer.p(false) before the return; both calls
                // must stay on every exit path of this branch.
                composer.d0(-2061334040)
                val empty = e1.o_2.a
                // The first slot holds a Long state created once with 0L and reused afterwards;
                // the click object built below captures it.
                var timeSlot = composer.Q()
                if (timeSlot == empty) {
                    timeSlot = e1.l1_2(0L)
                    composer.o0(timeSlot)
                }
                val lastTime = timeSlot as e1.l1_2
                // The second slot holds a Boolean state starting at false; its value chooses 0.5f
                // or 1.0f for w1.f_2.a.
                var pressedSlot = composer.Q()
                if (pressedSlot == empty) {
                    pressedSlot = e1.v_2.A(false)
                    composer.o0(pressedSlot)
                }
                val pressed: y2_2 = pressedSlot as e1.d1_2
                val key1 = composer.e(500L)
                val supplierCopy = supplier
                // The non-short-circuit `or` makes sure both e and f are always called, so their
                // slot reads stay in step; key is true if either 500L or the supplier changed.
                val key = key1 or composer.f(supplierCopy)
                var clickSlot = composer.Q()
                // The click object is rebuilt only when the supplier changes or the slot is empty;
                // otherwise the cached instance is kept.
                if (key || clickSlot == empty) {
                    clickSlot = ki.q0_2(7, supplierCopy, lastTime)
                    composer.o0(clickSlot)
                }
                val clickState = e1.v_2.F(clickSlot as vc.a_2, composer)
                val composed = w1.f_2.a(
                    modifier, if (pressed.value as Boolean) 0.5f else 1.0f
                )
                val key2 = composer.f(clickState)
                var handlerSlot = composer.Q()
                // The pointer handler is keyed on clickState rather than directly on the supplier,
                // and it captures the pressed state that drives the factor above.
                if (key2 || handlerSlot == empty) {
                    handlerSlot = lk.m_2(0, pressed, clickState)
                    composer.o0(handlerSlot)
                }
                val handler = handlerSlot as PointerInputEventHandler
                val result = m2.m0_2.a(composed, fc.h0_2.a, handler)
                composer.p(false)
                return result
            }
            3 -> {
                val modifier = first as s1.r_2
                val composer = second as e1.u_2
                third as Int
                composer.d0(620698539)
                val s = composer.Q()
                val empty = e1.o_2.a
                // An empty slot makes x0.l_2.f create the object through the composer; otherwise
                // the cached object is reused and cast to c0.k.
                val interactionSource = (if (s == empty) x0.l_2.f(composer) else s) as c0.k
                val supplierCopy = supplier
                val key = composer.f(supplierCopy)
                var clickSlot = composer.Q()
                if (key || clickSlot == empty) {
                    clickSlot = lk.l_2(0, supplierCopy)
                    composer.o0(clickSlot)
                }
                val result = y.n_2.h(
                    modifier, interactionSource,
                    null, false, null, clickSlot as vc.a_2, 28
                )
                composer.p(false)
                return result
            }
            else -> {
                first as v.e0_2
                val composer = second as e1.u_2
                third as Int
                val s = composer.Q()
                val empty = e1.o_2.a
                val interactionSource = (if (s == empty) x0.l_2.f(composer) else s) as c0.k
                var clickSlot = composer.Q()
                if (clickSlot == empty) {
                    clickSlot = d4_2(13)
                    composer.o0(clickSlot)
                }
                val onClick = clickSlot as vc.a_2
                val base = s1.o_2.b
                // The clickable base uses the cached object and the d4_2(13) callback, is combined
                // through .f with d2_2.c, and then goes to y.n_2.e with field c.r of the value
                // read from composition local vk.p_2.b.
                val backgroundModifier = y.n_2.e(
                    y.n_2.h(base, interactionSource, null, false, null, onClick, 28).f(d2_2.c),
                    (composer.j(vk.p_2.b) as vk.d_2).c.r,
                    z1.d0_2.b
                )
                val measurePolicy = e0.o_2.d(s1.c_2.a, false)
                val composerHash = composer.T
                // The 64-bit composer hash is folded to an Int by XOR of its halves before it is
                // stored on the node.
                val composerHashInt =
                    (composerHash xor (composerHash ushr 32)).toInt()
                val locals: t1_2 = composer.l()
                val materialized = s1.a_2.c(composer, backgroundModifier)
                s2.h_2.h0
                val nodeFactory = s2.g_2.b
                // A new node is created through nodeFactory when composer.S is true; otherwise the
                // existing node is reused. In both cases the policy, locals, hash and modifier are
                // then set in this order.
                composer.h0()
                if (composer.S) {
                    composer.k(nodeFactory)
                } else {
                    composer.r0()
                }
                e1.v_2.H(composer, measurePolicy, s2.g_2.f)
                e1.v_2.H(composer, locals, s2.g_2.e)
                e1.v_2.x(
                    composer, composerHashInt, s2.g_2.g
                )
                e1.v_2.D(composer, s2.g_2.h)
                e1.v_2.H(composer, materialized, s2.g_2.d)
                val configuration = composer.j(t2.m0_2.a)
                        as Configuration
                // ratio of the AutoSize design width to the current screen width
                val scale =
                    AutoSizeConfig.getInstance().designWidthInDp * 1.0f / configuration.screenWidthDp
                val alignment: s1.j_2 = s1.c_2.e
                // The size 240 is multiplied by scale. For example, a design width of 360 on a
                // 720dp-wide screen gives a scale of 0.5, so the size becomes 120.
                val sheetModifier = d2_2.o(e0.s_2.b.f(base, alignment), 240 * scale)
                val supplierCopy = supplier
                val changed = composer.f(supplierCopy)
                var dismissSlot = composer.Q()
                if (changed || dismissSlot == empty) {
                    dismissSlot = lk.l_2(19, supplierCopy)
                    composer.o0(dismissSlot)
                }
                cd.i0_2.b(0, composer, sheetModifier, dismissSlot as vc.a_2)
                // p(true) closes the node opened by h0, unlike the p(false) group ends in kinds 2
                // and 3.
                composer.p(true)
                return fc.h0_2.a
            }
        }
    }

}

/*
 * Draws one text label inside a layout node for a composer, picking the text color from the
 * selected, checked and enabled flags. When composerImpl.T(...) returns false, the whole body is
 * skipped and only W() is called. The block kept in remembered is built once and reused on later
 * passes.
 */
package app.ui

import java.util.concurrent.atomic.AtomicInteger

class TextLambda(
    val text: String,
    val textStyle: a1.x0_2,
    val isEnabled: Boolean,
    val isSelected: Boolean,
    val isChecked: Boolean,
) : (e1.p_2, Int) -> Unit {
    override fun invoke(composer: e1.p_2, changed: Int) {
        // shouldRender is false only when the low two bits of changed equal 2, and bit 0 is passed
        // on separately as force.
        val shouldRender = (changed and 3) != 2
        val force = changed and 1
        val composerImpl = composer as e1.u_2
        if (composerImpl.T(force, shouldRender)) {
            // 容器内容
            val modifier = e0.d2_2.k(c1.f_2.g, c1.f_2.e)
            val measurePolicy = e0.o_2.d(s1.c_2.e, false)
            val compositeKeyHash = e1.v_2.u(composerImpl)
            val localMap = composerImpl.l()
            val materializedModifier = s1.a_2.c(composerImpl, modifier)
            val factory = s2.g_2.b
            composerImpl.h0()
            if (composerImpl.S) {
                composerImpl.k(factory)
            } else {
                composerImpl.r0()
            }
            e1.v_2.H(composerImpl, measurePolicy, s2.g_2.f)
            e1.v_2.H(composerImpl, localMap, s2.g_2.e)
            val setCompositeKeyHash = s2.g_2.g
            if (composerImpl.S || composerImpl.Q() != compositeKeyHash) {
                a0.i_2.A(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            e1.v_2.H(composerImpl, materializedModifier, s2.g_2.d)
            // 记住的语义块，首次组合时创建
            var remembered = composerImpl.Q()
            // On the e1.o_2.a value a new block is built and stored with o0, and any other value
            // from Q() is used as the stored block.
            if (remembered === e1.o_2.a) {
                remembered = a0.g_2(5)
                composerImpl.o0(remembered)
            }
            val semanticsBlock = remembered as (Any?) -> Any?
            val idCounter: AtomicInteger = a3.q_2.a
            val textModifier = a3.c_2(semanticsBlock)
            val colors = textStyle
            // 按状态选择文字颜色
            var color = colors.o
            // Checks run in order: selected and checked gives p, selected alone q, enabled and
            // checked t, checked while disabled n, and labels that are neither selected nor
            // checked keep o. isEnabled matters only when not selected.
            if (isSelected && isChecked) {
                color = colors.p
            } else if (isSelected && !isChecked) {
                color = colors.q
            } else if (isEnabled && isChecked) {
                color = colors.t
            } else if (isChecked) {
                color = colors.n
            }
            composerImpl.d0(-969417610)
            val animatedColor = v.g2_2.a(color, a1.j6.k(c1.n_2.DefaultEffects, composerImpl), null, composerImpl, 0, 12)
            composerImpl.p(false)
            val textColor = (animatedColor.value as z1.v_2).a
            val textAlign = o3.k(3)
            // 显示文字
            a1.a9.b(text, textModifier, textColor, 0L, 0L, null, textAlign, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 261112)
            composerImpl.p(true)
        } else {
            composerImpl.W()
        }
    }
}

/*
 * Lays out a text field row in one of two variants chosen by kind. A column holds an outer node
 * and then an a1.j6.c element colored from the theme. The outer node holds a field area and a
 * TrailingButton that receives onValueChange. The field area shows a placeholder string while the
 * text in textFieldValue is empty, then the caller's innerTextField. Every node opens with h0,
 * then either k or r0, then pushes measure policy, locals, hash and modifier through shared
 * setters. Nodes are closed with p(true) in reverse order of opening.
 */
package app.ui5

import studio.galvelio.melsaro.R
import app.theme.MelsaroColors
import app.theme.MelsaroTypography
import app.theme.ThemeAccess

/**
 * kind 0 selects the first layout. Every other value selects the second, which passes buttonWidth
 * to both the field area and the button, and hands innerTextField to a0.i_2.B.
 */
class HabitTextFieldContent(
    @JvmField val onValueChange: () -> Unit,
    @JvmField val textFieldValue: i3.y_2,
    @JvmField val kind: Int
) : ((e1.p_2, Int) -> Unit, e1.p_2, Int) -> Unit {
    override fun invoke(innerTextField: (e1.p_2, Int) -> Unit, composer: e1.p_2, changed: Int) {
        when (kind) {
            0 -> {
                var dirty = changed
                val composerImpl = composer as e1.u_2
                // Only when changed has none of the bits in mask 6 does the code ask
                // composerImpl.h about innerTextField. It adds 4 when that returns true and 2
                // otherwise.
                if ((dirty and 6) == 0) {
                    dirty = dirty or if (composerImpl.h(innerTextField)) 4 else 2
                }
                // This is false only when dirty masked by 0x13 is exactly 18. For example, dirty
                // 18 gives 18 and skips, while 20 (after adding 4) gives 16 and composes.
                val shouldCompose = (dirty and 0x13) != 18
                // When T returns false, nothing is emitted and W runs instead at the end of this
                // branch.
                if (composerImpl.T(dirty and 1, shouldCompose)) {
                    val modifier = s1.o_2.b
                    // The column modifier chains e0.d2_2.d with 1.0f and then e0.d2_2.f with 48f.
                    // The other branch passes 44f here.
                    val columnModifier = e0.d2_2.f(e0.d2_2.d(modifier, 1.0f), 48f)
                    val columnPolicy = e0.u_2.a(e0.h_2.c, s1.c_2.m, composerImpl, 0)
                    val columnKey = composerImpl.T
                    // Folds the 64-bit key into an Int by XOR of its halves: key 0x1_00000002
                    // gives 1 xor 2 = 3. The same folding repeats for every nested node.
                    val columnHash = (columnKey xor (columnKey ushr 32)).toInt()
                    val columnLocals = composerImpl.l()
                    val columnMaterialized = s1.a_2.c(composerImpl, columnModifier)
                    val nodeFactory = s2.g_2.b
                    composerImpl.h0()
                    // S chooses between creating a node through k(nodeFactory) and calling r0. The
                    // setter calls that follow run in both cases, and each nested node repeats
                    // this pattern.
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    val setMeasurePolicy = s2.g_2.f
                    // The setter order is measure policy, locals, hash (x then D), then modifier.
                    // Every nested node keeps this order.
                    e1.v_2.H(composerImpl, columnPolicy, setMeasurePolicy)
                    val setLocals = s2.g_2.e
                    e1.v_2.H(composerImpl, columnLocals, setLocals)
                    val setHash = s2.g_2.g
                    e1.v_2.x(composerImpl, columnHash, setHash)
                    val applyHash = s2.g_2.h
                    e1.v_2.D(composerImpl, applyHash)
                    val setModifier = s2.g_2.d
                    e1.v_2.H(composerImpl, columnMaterialized, setModifier)

                    val fillWidth = e0.d2_2.c
                    // The outer node passes fillWidth to e0.c_2.E with 16f. Its policy uses
                    // s1.c_2.a, while the field area and inner node use s1.c_2.e.
                    val outerBoxModifier = e0.c_2.E(fillWidth, 16f, 0.0f, 2)
                    val outerBoxPolicy = e0.o_2.d(s1.c_2.a, false)
                    val outerBoxKey = composerImpl.T
                    val outerBoxHash = (outerBoxKey xor (outerBoxKey ushr 32)).toInt()
                    val outerBoxLocals = composerImpl.l()
                    val outerBoxMaterialized = s1.a_2.c(composerImpl, outerBoxModifier)
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    e1.v_2.H(composerImpl, outerBoxPolicy, setMeasurePolicy)
                    e1.v_2.H(composerImpl, outerBoxLocals, setLocals)
                    // x0.l_2.j receives the same hash, setHash and applyHash that the x and D
                    // calls got for the column.
                    x0.l_2.j(outerBoxHash, composerImpl, setHash, composerImpl, applyHash)
                    e1.v_2.H(composerImpl, outerBoxMaterialized, setModifier)

                    // The field area passes 46f to e0.c_2.E. It contains the placeholder and then
                    // the inner node that holds the text field.
                    val fieldAreaModifier = e0.c_2.E(fillWidth, 46f, 0.0f, 2)
                    val centerStart = s1.c_2.e
                    val fieldAreaPolicy = e0.o_2.d(centerStart, false)
                    val fieldAreaKey = composerImpl.T
                    val fieldAreaHash = (fieldAreaKey xor (fieldAreaKey ushr 32)).toInt()
                    val fieldAreaLocals = composerImpl.l()
                    val fieldAreaMaterialized = s1.a_2.c(composerImpl, fieldAreaModifier)
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    e1.v_2.H(composerImpl, fieldAreaPolicy, setMeasurePolicy)
                    e1.v_2.H(composerImpl, fieldAreaLocals, setLocals)
                    x0.l_2.j(fieldAreaHash, composerImpl, setHash, composerImpl, applyHash)
                    e1.v_2.H(composerImpl, fieldAreaMaterialized, setModifier)

                    // Placeholder shown while the field is empty
                    if (textFieldValue.a.b.length == 0) {
                        // Each side of the emptiness check opens its own d0 group, and the single
                        // p(false) after the if closes whichever one ran. Anything added inside
                        // must stay between them.
                        composerImpl.d0(1541923786)
                        // The hint is a localized string resource. Its style combines the theme's
                        // bodyLarge with z1.v_2.c applied to colors.content and 0.5f.
                        val hint = n9.b_2.C(composerImpl, R.string.random_name_if_you_cannot_decide)
                        val hintStyle = d3.o0_2.a(
                            (composerImpl.j(ThemeAccess.typography) as MelsaroTypography).bodyLarge,
                            z1.v_2.c((composerImpl.j(ThemeAccess.colors) as MelsaroColors).content, 0.5f),
                            0L, null, null, 0L, null, 0L, null, 16777214
                        )
                        a1.a9.b(
                            hint, e0.d2_2.d(modifier, 1.0f), 0L, 0L, 0L, null, o3.k(3), 0L, 0, false, 0, 0, null,
                            hintStyle, composerImpl, 48, 0, 130044
                        )
                    } else {
                        composerImpl.d0(1534244032)
                    }
                    composerImpl.p(false)

                    // The inner node's modifier comes from e0.d2_2.d with 1.0f, and its only child
                    // is innerTextField.
                    val innerBoxModifier = e0.d2_2.d(modifier, 1.0f)
                    val innerBoxPolicy = e0.o_2.d(centerStart, false)
                    val innerBoxKey = composerImpl.T
                    val innerBoxHash = (innerBoxKey xor (innerBoxKey ushr 32)).toInt()
                    val innerBoxLocals = composerImpl.l()
                    val innerBoxMaterialized = s1.a_2.c(composerImpl, innerBoxModifier)
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    e1.v_2.H(composerImpl, innerBoxPolicy, setMeasurePolicy)
                    e1.v_2.H(composerImpl, innerBoxLocals, setLocals)
                    x0.l_2.j(innerBoxHash, composerImpl, setHash, composerImpl, applyHash)
                    e1.v_2.H(composerImpl, innerBoxMaterialized, setModifier)
                    // Only the bits of dirty under mask 0xe are forwarded, so dirty 0x16 becomes
                    // 0x6.
                    innerTextField.invoke(composerImpl, dirty and 0xe)
                    // These two p(true) calls end the inner node and then the field area, in
                    // reverse of the order they were opened.
                    composerImpl.p(true)
                    composerImpl.p(true)

                    val centerEnd = s1.c_2.f
                    // onValueChange goes only to TrailingButton, placed with e0.s_2.b.f and
                    // centerEnd inside the outer node. This class never calls it itself.
                    TrailingButtonKt.TrailingButton(
                        e0.s_2.b.f(modifier, centerEnd), onValueChange, composerImpl, 0, 0
                    )
                    // Ends the outer node, so the a1.j6.c call below belongs to the column, after
                    // the outer node.
                    composerImpl.p(true)
                    a1.j6.c(
                        null, 1f, (composerImpl.j(ThemeAccess.colors) as MelsaroColors).content,
                        composerImpl, 48, 1
                    )
                    // Ends the column opened at the start of this branch.
                    composerImpl.p(true)
                } else {
                    composerImpl.W()
                }
            }

            else -> {
                var dirty = changed
                val composerImpl = composer as e1.u_2
                if ((dirty and 6) == 0) {
                    dirty = dirty or if (composerImpl.h(innerTextField)) 4 else 2
                }
                val shouldCompose = (dirty and 0x13) != 18
                if (composerImpl.T(dirty and 1, shouldCompose)) {
                    val modifier = s1.o_2.b
                    // The column passes 44f where kind 0 passes 48f. Its policy and setter
                    // sequence match kind 0.
                    val columnModifier = e0.d2_2.f(e0.d2_2.d(modifier, 1.0f), 44f)
                    val columnPolicy = e0.u_2.a(e0.h_2.c, s1.c_2.m, composerImpl, 0)
                    val columnKey = composerImpl.T
                    val columnHash = (columnKey xor (columnKey ushr 32)).toInt()
                    val columnLocals = composerImpl.l()
                    val columnMaterialized = s1.a_2.c(composerImpl, columnModifier)
                    val nodeFactory = s2.g_2.b
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    val setMeasurePolicy = s2.g_2.f
                    e1.v_2.H(composerImpl, columnPolicy, setMeasurePolicy)
                    val setLocals = s2.g_2.e
                    e1.v_2.H(composerImpl, columnLocals, setLocals)
                    val setHash = s2.g_2.g
                    e1.v_2.x(composerImpl, columnHash, setHash)
                    val applyHash = s2.g_2.h
                    e1.v_2.D(composerImpl, applyHash)
                    val setModifier = s2.g_2.d
                    e1.v_2.H(composerImpl, columnMaterialized, setModifier)

                    val fillWidth = e0.d2_2.c
                    val outerBoxPolicy = e0.o_2.d(s1.c_2.a, false)
                    val outerBoxKey = composerImpl.T
                    val outerBoxHash = (outerBoxKey xor (outerBoxKey ushr 32)).toInt()
                    val outerBoxLocals = composerImpl.l()
                    // Here the outer node is materialized from fillWidth alone, without the 16f
                    // that kind 0 adds.
                    val outerBoxMaterialized = s1.a_2.c(composerImpl, fillWidth)
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    e1.v_2.H(composerImpl, outerBoxPolicy, setMeasurePolicy)
                    e1.v_2.H(composerImpl, outerBoxLocals, setLocals)
                    x0.l_2.j(outerBoxHash, composerImpl, setHash, composerImpl, applyHash)
                    e1.v_2.H(composerImpl, outerBoxMaterialized, setModifier)

                    // Space kept free for the trailing button
                    val buttonWidth = 36f
                    // The 36f passed here is the same buttonWidth later given to the button
                    // through e0.d2_2.o. Change buttonWidth rather than a literal so the two stay
                    // equal.
                    val fieldAreaModifier = e0.c_2.G(fillWidth, 10f, 0.0f, buttonWidth, 0.0f, 10)
                    val fieldAreaPolicy = e0.o_2.d(s1.c_2.e, false)
                    val fieldAreaKey = composerImpl.T
                    val fieldAreaHash = (fieldAreaKey xor (fieldAreaKey ushr 32)).toInt()
                    val fieldAreaLocals = composerImpl.l()
                    val fieldAreaMaterialized = s1.a_2.c(composerImpl, fieldAreaModifier)
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    e1.v_2.H(composerImpl, fieldAreaPolicy, setMeasurePolicy)
                    e1.v_2.H(composerImpl, fieldAreaLocals, setLocals)
                    x0.l_2.j(fieldAreaHash, composerImpl, setHash, composerImpl, applyHash)
                    e1.v_2.H(composerImpl, fieldAreaMaterialized, setModifier)

                    // Placeholder shown while the field is empty
                    if (textFieldValue.a.b.length == 0) {
                        // Unlike kind 0, the hint uses bodyMedium and colors.hint, and gets a null
                        // modifier.
                        composerImpl.d0(259373277)
                        a1.a9.b(
                            n9.b_2.C(composerImpl, R.string.random_name_if_you_cannot_decide), null, 0L, 0L, 0L, null,
                            null, 0L, 0, false, 1, 0, null,
                            d3.o0_2.a(
                                (composerImpl.j(ThemeAccess.typography) as MelsaroTypography).bodyMedium,
                                (composerImpl.j(ThemeAccess.colors) as MelsaroColors).hint,
                                0L, null, null, 0L, null, 0L, null, 16777214
                            ),
                            composerImpl, 0, 24576, 114686
                        )
                    } else {
                        composerImpl.d0(237677555)
                    }
                    composerImpl.p(false)
                    // innerTextField is not invoked directly here. It goes to a0.i_2.B together
                    // with dirty masked by 0xe and true.
                    a0.i_2.B(dirty and 0xe, innerTextField, composerImpl, true)

                    val centerEnd = s1.c_2.f
                    TrailingButtonKt.TrailingButton(
                        e0.d2_2.o(e0.s_2.b.f(modifier, centerEnd), buttonWidth), onValueChange, composerImpl, 0, 0
                    )
                    // Ends the outer node. The a1.j6.c call below gets colors.outline, where kind
                    // 0 uses colors.content.
                    composerImpl.p(true)
                    a1.j6.c(
                        null, 1f, (composerImpl.j(ThemeAccess.colors) as MelsaroColors).outline,
                        composerImpl, 48, 1
                    )
                    composerImpl.p(true)
                } else {
                    // Runs when T returns false, as in kind 0.
                    composerImpl.W()
                }
            }
        }
    }
}

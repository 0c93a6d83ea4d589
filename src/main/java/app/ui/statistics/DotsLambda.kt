/*
 * Renders a boolean array as dots, using activeColor for true entries. Type 0 builds a row node
 * with one 18-unit dot per entry and AppColors.inactive for false entries. Any other type sizes a
 * seven-column area from the array length and hands AppUtils2.ExpandableCard a cached a5 content.
 */
package app.ui.statistics

import app.ui.a5
import app.theme.AppColors
import app.theme.AppShapes
import app.theme.ThemeAccess
import app.util3.AppUtils2
import e0.d2_2
import e0.w1_2
import e1.u_2
import e1.v_2

/** Dot rows (type 0) or a seven-column dot grid (other types) for a boolean array. */
class DotsLambda(
    private val type: Int,
    private val activeColor: Long,
) : Function4<Any?, Any?, Any?, Any?, Any> {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?
    ): Any {

        when (type) {

            0 -> {
                p1 as v.p_2
                p2 as BooleanArray
                val composer = p3 as e1.p_2
                p4 as Int

                // Row layout node with one dot per entry
                val rowPolicy = w1_2.a(e0.h_2.g(8f), s1.c_2.k, composer, 54)
                val composerImpl = composer as u_2
                val keyHash = composerImpl.T
                // Folds the 64-bit key into an Int: the high 32 bits are xored into the low 32
                // before truncation.
                val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
                val localMap = composerImpl.l()
                val modifierCompanion = s1.o_2.b
                val modifier = s1.a_2.c(composer, modifierCompanion)
                val nodeFactory = s2.g_2.b
                // h0, then k or r0 depending on S, then the five v_2 calls must run in this order
                // before any dots are emitted.
                composerImpl.h0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.r0()
                }
                v_2.H(composer, rowPolicy, s2.g_2.f)
                v_2.H(composer, localMap, s2.g_2.e)
                v_2.x(composer, compositeKeyHash, s2.g_2.g)
                v_2.D(composer, s2.g_2.h)
                v_2.H(composer, modifier, s2.g_2.d)
                // The p(false) and p(true) after the loop correspond to this d0 and to h0, so they
                // must stay in that order.
                composerImpl.d0(1720946501)
                for (isActive in p2) {
                    val color: Long
                    if (isActive) {
                        // Each branch opens its own d0 key and calls p(false) once, so both paths
                        // leave the same nesting; the inactive branch reads LocalColors before
                        // that call.
                        composerImpl.d0(-2017466624)
                        composerImpl.p(false)
                        color = activeColor
                    } else {
                        composerImpl.d0(-1589097494)
                        color = (composerImpl.j(ThemeAccess.LocalColors) as AppColors).inactive
                        composerImpl.p(false)
                    }
                    // Each dot uses a fixed 18 and AppShapes.small; an empty array emits no dots
                    // but still builds the row node.
                    val dotModifier = d2_2.o(modifierCompanion, 18f)
                    e0.o_2.a(
                        y.n_2.e(
                            dotModifier,
                            color,
                            (composerImpl.j(ThemeAccess.LocalShapes) as AppShapes).small
                        ),
                        composer,
                        0
                    )
                }
                composerImpl.p(false)
                composerImpl.p(true)
            }

            else -> {
                p1 as v.p_2
                p2 as BooleanArray
                val composer = p3 as e1.p_2
                p4 as Int

                // Ceiling division by seven: 10 entries give (10 + 6) / 7 = 2 rows.
                val rows = (p2.size + 6) / 7
                val dotSize = 18f
                val spacing = 4f
                // The width fits seven dots and six gaps, 6 * 4 + 18 * 7 = 150, and two rows give
                // a height of 4 + 36 + 2 = 42.
                val modifier = d2_2.p(
                    s1.o_2.b,
                    6 * spacing + dotSize * 7,
                    (rows - 1) * spacing + rows * dotSize + 2
                )
                val columns = h0.a_2(7)
                val verticalSpacing = e0.h_2.g(spacing)
                val horizontalSpacing = e0.h_2.g(spacing)
                val composerImpl = composer as u_2
                // The a5 content is rebuilt only when the array or activeColor reports a change or
                // the slot holds the e1.o_2.a marker, and or keeps both calls running.
                val statesChanged = composerImpl.h(p2)
                val invalid = statesChanged or composerImpl.e(activeColor)
                var content = composerImpl.Q()
                if (invalid || content === e1.o_2.a) {
                    content = a5(p2, 2, activeColor)
                    composerImpl.o0(content)
                }
                @Suppress("UNCHECKED_CAST")
                AppUtils2.ExpandableCard(
                    columns,
                    modifier,
                    null,
                    null,
                    verticalSpacing,
                    horizontalSpacing,
                    null,
                    false,
                    null,
                    content as (Any?) -> Unit,
                    composerImpl,
                    102432768,
                    668
                )
            }

        }

        return Unit
    }

}

/*
 * Casts four untyped arguments by index and runs one body. Index 0 builds a layout node holding
 * title-styled text. Indexes 1, 4 and 5 derive change bits and gate their work on composerImpl.T.
 * Indexes 2 and 3 forward to TaskScreen or to a spaced container of CategoryPageLambda. Any other
 * index returns a new ViewFactory. Every cast throws ClassCastException on a wrong type, so
 * arguments must follow each index's order.
 */
package app.ui.statistics

import app.ui.a9
import android.content.Context
import app.category.CategoryPage
import app.di3.Counter
import app.di3.ViewHost
import app.iconpicker.IconPickerComponents
import app.scope.ViewScope
import app.source.ViewSource
import app.tasks.TaskScreen
import app.theme.AppColors
import app.theme.AppTypography
import app.theme.ThemeAccess
import app.ui.category.CategoryPageLambda
import app.view.ViewConfig
import app.view.ViewFactory
import e0.d2_2
import e1.u_2
import e1.v_2
import e1.z2_2

/** Content lambdas for animated, navigation, grid and host slots, selected by [index]. */
class ContentLambda(
    private val index: Int
) : Function4<Any?, Any?, Any?, Any?, Any> {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?
    ): Any {

        when (index) {

            0 -> {
                // An unbound cast still checks the type, though p1 is otherwise unused in this
                // branch.
                p1 as v.p_2
                val text = p2 as String
                val composer = p3 as e1.p_2
                val changed = p4 as Int

                // Box layout node holding a single themed text
                val measurePolicy = e0.o_2.d(s1.c_2.e, false)
                val composerImpl = composer as u_2
                val keyHash = composerImpl.T
                // Folds the 64-bit key into an Int by xoring its high half into the low half:
                // 0x1_0000_0003 gives 2.
                val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
                val localMap = composerImpl.l()
                val modifierCompanion = s1.o_2.b
                val modifier = s1.a_2.c(composer, modifierCompanion)
                val nodeFactory = s2.g_2.b
                // These steps must stay in this order: h0 first, then k with the node factory when
                // S is set or r0 otherwise, then the five v_2 calls, with p(true) after the text.
                composerImpl.h0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.r0()
                }
                v_2.H(composer, measurePolicy, s2.g_2.f)
                v_2.H(composer, localMap, s2.g_2.e)
                v_2.x(composer, compositeKeyHash, s2.g_2.g)
                v_2.D(composer, s2.g_2.h)
                v_2.H(composer, modifier, s2.g_2.d)
                val typographyLocal: z2_2 = ThemeAccess.LocalTypography
                val style = (composerImpl.j(typographyLocal) as AppTypography).titleStyle
                // The flags argument moves the bits at 0x70 of changed down to 0xe and adds 0x30,
                // so changed 0x20 gives 0x34.
                a9.b(
                    text,
                    modifierCompanion,
                    (composerImpl.j(ThemeAccess.LocalColors) as AppColors).textPrimary,
                    0L, 0L, null, null, 0L, 0, false, 0, 0, null,
                    style,
                    composer,
                    ((changed shr 3) and 0xe) or 0x30,
                    0,
                    131064
                )
                composerImpl.p(true)
            }

            1 -> {
                val itemScope = p1 as h0.l_2
                p2 as Int
                val composer = p3 as e1.p_2
                var changed = p4 as Int

                // When the caller left bits 6 clear, f(itemScope) decides them: 4 if it returns
                // true, otherwise 2.
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as u_2).f(itemScope)) 4 else 2
                }
                // shouldRun is false only when bits 0x80 and 0x02 are set and 0x01 is clear, as
                // with changed 130; then W is called instead of the grid item.
                val shouldRun = (changed and 0x83) != 130
                val composerImpl = composer as u_2
                if (composerImpl.T(changed and 1, shouldRun)) {
                    IconPickerComponents.gridItem.invoke(itemScope, composerImpl, changed and 0xe)
                } else {
                    composerImpl.W()
                }
                return Unit
            }

            2 -> {
                p1 as v.p_2
                p2 as h6.j_2
                val composer = p3 as e1.p_2
                p4 as Int

                TaskScreen(null, composer, 0)
            }

            3 -> {
                p1 as v.p_2
                val page = p2 as CategoryPage
                val composer = p3 as e1.p_2
                p4 as Int

                val modifier = d2_2.d(s1.o_2.b, 1.0f)
                val spacing = e0.h_2.g(8f)
                e0.c_2.c(
                    modifier,
                    e0.c_2.c,
                    spacing,
                    null,
                    7,
                    0,
                    m1.d_2.d(-1289076583, CategoryPageLambda(1, page), composer),
                    composer,
                    1597878,
                    40
                )
            }

            4 -> {
                val host = p1 as ViewHost
                val position = p2 as Int
                val composer = p3 as e1.p_2
                val changedIn = p4 as Int

                var changed: Int
                // The host's bits are derived only when the caller left bits 6 clear; bit 8
                // selects h(host) over f(host), and a true result yields 4, otherwise 2.
                if ((changedIn and 6) == 0) {
                    val hostChanged = if ((changedIn and 8) == 0) {
                        (composer as u_2).f(host)
                    } else {
                        (composer as u_2).h(host)
                    }
                    changed = (if (hostChanged) 4 else 2) or changedIn
                } else {
                    changed = changedIn
                }
                // Position bits 0x30 are filled the same way from d(position): 32 when true, 16
                // otherwise.
                if ((changedIn and 0x30) == 0) {
                    changed = changed or if ((composer as u_2).d(position)) 32 else 16
                }
                // Changed 0x92 (bits 0x80, 0x10 and 0x02 set, 0x01 clear) makes shouldRun false,
                // so W is called instead of Counter.
                val shouldRun = (changed and 0x93) != 146
                val composerImpl = composer as u_2
                if (composerImpl.T(changed and 1, shouldRun)) {
                    // Counter receives only bits 0x02 through 0x40 of changed, through the mask
                    // 0x7e.
                    Counter(host, position, composerImpl, changed and 0x7e)
                } else {
                    composerImpl.W()
                }
                return Unit
            }

            5 -> {
                p1 as ViewHost
                p2 as Int
                val composer = p3 as e1.p_2
                val changed = p4 as Int

                // Host and position are ignored here: nothing is drawn, and W is called only when
                // T returns false.
                val shouldRun = (changed and 0x81) != 128
                val composerImpl = composer as u_2
                if (!composerImpl.T(changed and 1, shouldRun)) {
                    composerImpl.W()
                }
                return Unit
            }

            else -> {
                // Any index outside 0 to 5, negatives included, returns a ViewFactory built from
                // the four arguments in this order.
                return ViewFactory(
                    p1 as ViewSource,
                    p2 as Context,
                    p3 as ViewConfig,
                    p4 as ViewScope
                )
            }

        }

        // Branches 0, 2 and 3 fall through to here.
        return Unit
    }

}

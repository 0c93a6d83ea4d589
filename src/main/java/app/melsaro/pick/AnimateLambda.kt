/*
 * Holds five four-argument bodies in one class, and kind picks which one runs: 0 shows a
 * ScreenModel's content under the default colors, 1 runs captured content unless the composer
 * skips it, 2 resolves a Typeface, 3 shows a count or a dash, and every other kind binds the
 * captured query and opens a SQLiteCursor. Each body casts captured and the arguments it uses to
 * the types it needs, so a wrong pairing of kind and captured throws ClassCastException.
 */
package app.melsaro.pick

import app.ui.a9
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteQuery
import android.graphics.Typeface
import app.content.ScreenContent
import app.model.ScreenModel
import app.theme.AppColorPalettes
import app.theme.AppColors
import app.theme.AppTypography
import app.theme.ThemeAccess
import app.text.o0_2
import e1.u_2
import e1.v_2
import e1.z2_2
import h3.e0_2
import h3.f0_2
import h3.i_2
import h3.k
import h3.q_2
import h3.t_2

/**
 * Several four-argument lambda bodies sharing one class; [kind] selects the body
 * and [captured] holds the value that body closes over.
 */
class AnimateLambda(@JvmField val captured: Any?, @JvmField val kind: Int) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (kind) {
            0 -> {
                val model = captured as ScreenModel
                val composer = p3 as e1.p_2
                // The content is keyed by the fixed number 969185510 and built from
                // ScreenContent(model, 6), with AppColorPalettes.defaultColors passed through
                // ThemeAccess.localColors.a.
                v_2.a(
                    ThemeAccess.localColors.a(AppColorPalettes.defaultColors),
                    m1.d_2.d(969185510, ScreenContent(model, 6), composer),
                    composer,
                    56
                )
                return Unit
            }
            1 -> {
                val content = captured as m1.c_2
                val scope = p1 as g0.d_2
                val composer = p3 as e1.p_2
                var changed = p4 as Int
                // If bits 2 and 4 are both clear, the composer is asked about scope: 4 is added
                // when f(scope) returns true, and 2 otherwise.
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as u_2).f(scope)) 4 else 2
                }
                // Runs the content unless the composer can skip this group.
                val inputsChanged = (changed and 0x83) != 130
                val forceBit = changed and 1
                val composerImpl = composer as u_2
                // For example, changed = 130 gives 130 and 0x83 = 130, so inputsChanged is false
                // and the body can be skipped through W. For changed = 131 the result is 131, so T
                // gets true.
                if (composerImpl.T(forceBit, inputsChanged)) {
                    // Only bits 0xe are passed on, so the content sees just the scope bits.
                    content.invoke(scope, composerImpl, changed and 0xe)
                } else {
                    composerImpl.W()
                }
                return Unit
            }
            2 -> {
                val intrinsics = captured as l3.c_2
                val fontFamily = p1 as h3.j_2?
                val weight = p2 as t_2
                val style = p3 as h3.p_2
                val synthesis = p4 as q_2
                val resolver: i_2 = intrinsics.e
                val result: f0_2 = (resolver as k).b(fontFamily, weight, style.a, synthesis.a)
                val typeface: Typeface
                // Any result other than e0_2 is wrapped in a new a4.f_2 together with the previous
                // holder. That holder replaces intrinsics.j, and the typeface is read from its d
                // field.
                if (result !is e0_2) {
                    val previous = intrinsics.j
                    val holder = a4.f_2(result, previous)
                    intrinsics.j = holder
                    typeface = holder.d as Typeface
                } else {
                    typeface = result.a as Typeface
                }
                return typeface
            }
            3 -> {
                val previous = captured as Long?
                val count = p2 as Long?
                val composer = p3 as e1.p_2
                val text: String
                if (previous != null) {
                    // For example, previous = 51 and count = 7 shows "7". previous = 50 or a null
                    // count shows "-".
                    if (previous > 50L && count != null) {
                        text = count.toString()
                    } else {
                        text = "-"
                    }
                } else {
                    text = "-"
                }
                val typographyLocal: z2_2 = ThemeAccess.localTypography
                val composerImpl = composer as u_2
                val textStyle: o0_2 = (composerImpl.j(typographyLocal) as AppTypography).body
                a9.b(text, null, (composerImpl.j(ThemeAccess.localColors) as AppColors).secondaryText, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 131066)
                return Unit
            }
            else -> {
                val query = captured as x6.h_2
                val driver = p2 as SQLiteCursorDriver?
                val editTable = p3 as String?
                val sqliteQuery = p4 as SQLiteQuery?
                query.bindTo(y6.h_2(sqliteQuery!!))
                return SQLiteCursor(driver, editTable, sqliteQuery)
            }
        }
    }

}

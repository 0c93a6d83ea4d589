/*
 * Draws one box per entry of rows.data, each holding a drawable chosen from that day's times
 * count, with a light or dark variant chosen by ThemeAccess.LocalIsDarkTheme. Only a day whose
 * localDate equals selectedId also gets a filled layer built from timestamp, placed before the
 * image. Calls on composerImpl follow a fixed shape: each d0 in a branch is closed by exactly one
 * p(false), and every loop pass ends with p(true). A new branch has to keep that pairing.
 */
package app.flow2

import app.model.CompleteTaskForDayMonthItem
import kotlinx.datetime.LocalDate
import studio.galvelio.melsaro.R
import app.theme.ThemeAccess

class CatPawFlowRowContent(
    val rows: CompleteTaskForDayMonthItem,
    val selectedId: LocalDate,
    val timestamp: Long,
) : (e0.r0_2, e1.p_2, Int) -> Unit {
    override fun invoke(
        scope: e0.r0_2, composer: e1.p_2, changed: Int,
    ) {
        val composerImpl = composer as e1.u_2
        // T gets changed's lowest bit and whether bits 0x11 are anything other than exactly 16.
        // For example, changed = 16 gives (0, false) and changed = 17 gives (1, true). When T
        // returns false, no day is read and only W() runs.
        if (composerImpl.T(changed and 1, (changed and 0x11) != 16)) {
            for (day in rows.data) {
                // Box with 16 padding holding an optional highlight and the paw image
                val modifier = e0.d2_2.o(s1.o_2.b, 16)
                val measurePolicy = e0.o_2.d(s1.c_2.a, false)
                val keyHash = composerImpl.T
                // Folds the 64-bit value into an Int by xoring its high half into its low half.
                // For example, 0x0000000500000003 gives 3 xor 5 = 6.
                val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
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
                e1.v_2.x(composerImpl, compositeKeyHash, s2.g_2.g)
                e1.v_2.D(composerImpl, s2.g_2.h)
                e1.v_2.H(composerImpl, materializedModifier, s2.g_2.d)
                // Days are compared by LocalDate value, so every entry equal to selectedId gets
                // the layer. If none match, no entry gets it.
                if (day.localDate == selectedId) {
                    // Each branch opens d0 with its own key, and the single p(false) after the if
                    // closes whichever branch ran.
                    composerImpl.d0(32028688)
                    val fillModifier = e0.d2_2.c
                    val color = timestamp
                    // drawBlock is rebuilt from timestamp and stored with o0 only when e(color) is
                    // true or Q() returned e1.o_2.a. Otherwise the object from Q() is reused as
                    // is. The unchecked cast below then relies on that object being a (Any?) ->
                    // Unit.
                    val colorChanged = composerImpl.e(color)
                    var drawBlock = composerImpl.Q()
                    if (colorChanged || drawBlock === e1.o_2.a) {
                        drawBlock = androidx.room.support.b_2(2, color)
                        composerImpl.o0(drawBlock)
                    }
                    @Suppress("UNCHECKED_CAST")
                    e0.o_2.a(w1.f_2.d(fillModifier, drawBlock as (Any?) -> Unit), composerImpl, 0)
                } else {
                    composerImpl.d0(7197905)
                }
                composerImpl.p(false)
                // Maps times to a drawable: 0, 1 and 2 get their own images, 3 and 4 share
                // catpaw_3, and anything else goes to catpaw_4. For example, times = 7 or times =
                // -1 both pick catpaw_4.
                val resource: Int = when (day.times) {
                    0 -> {
                        composerImpl.d0(857175764)
                        // The value from j(LocalIsDarkTheme) is cast to Boolean, which throws if
                        // it holds anything else. When it is true, the _dark drawable is used.
                        val image = if (composerImpl.j(ThemeAccess.LocalIsDarkTheme) as Boolean) R.drawable.catpaw_0_dark
                        else R.drawable.catpaw_0
                        composerImpl.p(false)
                        image
                    }
                    1 -> {
                        composerImpl.d0(857179444)
                        val image = if (composerImpl.j(ThemeAccess.LocalIsDarkTheme) as Boolean) R.drawable.catpaw_1_dark
                        else R.drawable.catpaw_1
                        composerImpl.p(false)
                        image
                    }
                    2 -> {
                        composerImpl.d0(857183148)
                        val image = if (composerImpl.j(ThemeAccess.LocalIsDarkTheme) as Boolean) R.drawable.catpaw_2_dark
                        else R.drawable.catpaw_2
                        composerImpl.p(false)
                        image
                    }
                    3, 4 -> {
                        composerImpl.d0(857187788)
                        val image = if (composerImpl.j(ThemeAccess.LocalIsDarkTheme) as Boolean) R.drawable.catpaw_3_dark
                        else R.drawable.catpaw_3
                        composerImpl.p(false)
                        image
                    }
                    else -> {
                        composerImpl.d0(857192332)
                        val image = if (composerImpl.j(ThemeAccess.LocalIsDarkTheme) as Boolean) R.drawable.catpaw_4_dark
                        else R.drawable.catpaw_4
                        composerImpl.p(false)
                        image
                    }
                }
                // The chosen resource is passed through m7.g0_2.w and then handed on with the text
                // "heat image". The nulls, 0.0f and the 56, 124 arguments are the same for every
                // day.
                y.n_2.b(
                    m7.g0_2.w(resource, 0, composerImpl),
                    "heat image",
                    null,
                    null,
                    null,
                    0.0f,
                    null,
                    composerImpl,
                    56, 124
                )
                composerImpl.p(true)
            }
        } else {
            // Reached only when the check at the top fails, so nothing in rows.data is read.
            composerImpl.W()
        }
    }
}

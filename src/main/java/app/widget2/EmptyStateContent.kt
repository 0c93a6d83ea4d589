/*
 * Emits widget content chosen by kind, with scale feeding the sizing. Kind 0 draws two localized
 * description lines in one scaled text style. Any other kind delegates to CounterKt.Counter.
 */
package app.widget2

import android.content.Context
import app.di3.CounterKt
import e1.p_2
import e1.u_2
import p3.o_2
import studio.galvelio.melsaro.R
import widget.style.FontStyles
import widget.style.WidgetColors

class EmptyStateContent(
    @JvmField val scale: Float,
    @JvmField val kind: Int
) : (Any, p_2, Int) -> Unit {
    override fun invoke(scope: Any, composer: p_2, changed: Int) {
        when (kind) {
            0 -> {
                // 13.sp scaled by the widget's scale factor
                val baseSize = n9.g_2.G(13)
                n9.g_2.o(baseSize)
                // Keeps bits 32–39 of baseSize unchanged and rebuilds the rest from
                // o_2.c(baseSize) multiplied by scale. With scale 2, that number doubles.
                val fontSize = n9.g_2.S(0xff00000000L and baseSize, o_2.c(baseSize) * scale)
                val style = y5.h_2.a(FontStyles.body, WidgetColors.textSecondary, o_2(fontSize), 124)
                val localContext = m5.h_2.b
                val composerImpl = composer as u_2
                // Kind 0 has no skip check. Both strings are read from the Context that
                // composerImpl.j returns and drawn in order with the same style.
                val line1 = (composerImpl.j(localContext) as Context)
                    .getString(R.string.empty_un_completed_task_description_line_1)
                n9.c_2.b(line1, null, style, 0, composerImpl, 0, 10)
                val line2 = (composerImpl.j(localContext) as Context)
                    .getString(R.string.empty_un_completed_task_description_line_2)
                n9.c_2.b(line2, null, style, 0, composerImpl, 0, 10)
            }

            else -> {
                // This is false only when changed masked by 0x11 equals 16, for example changed
                // 16. In that case W runs instead of Counter.
                val shouldCompose = (changed and 0x11) != 16
                val composerImpl = composer as u_2
                if (composerImpl.T(changed and 1, shouldCompose)) {
                    CounterKt.Counter(null, true, scale, null, composerImpl, 0, 9)
                } else {
                    composerImpl.W()
                }
            }
        }
    }
}

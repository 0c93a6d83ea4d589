/*
 * Lays out a lazy list as padding, items, padding: paddingCount spacer rows of itemHeight, then
 * itemCount rows all drawn by one shared ItemContent, then paddingCount more spacers. With
 * paddingCount 2 and itemCount 5 the list holds 9 rows, and the first real item sits at position
 * 2.
 */
package app.di3

import fc.h0_2
import app.widget2.SpacerItem

/**
 * Fills a lazy list with [paddingCount] empty rows, then [itemCount] picker rows,
 * then [paddingCount] empty rows again.
 */
class ItemsContent(
    @JvmField val paddingCount: Int,
    @JvmField val itemCount: Int,
    @JvmField val itemHeight: Float,
    @JvmField val itemContent: vc.r_2?,
    @JvmField val host: ViewHost?,
) : vc.l_2 {

    override fun invoke(o: Any?): Any? {
        val scope = o as g0.i_2
        // A paddingCount of zero or less adds no spacers on either side.
        for (index in 0 until paddingCount) {
            val spacer = SpacerItem(itemHeight, 1)
            g0.c_2.c(scope, m1.c_2(spacer, 259883697, true), 1)
        }
        val content = ItemContent(itemHeight, itemContent, host)
        val lambda = m1.c_2(content, 1857853910, true)
        g0.c_2.d(scope, itemCount, null, lambda, 4)
        for (index in 0 until paddingCount) {
            val spacer = SpacerItem(itemHeight, 2)
            g0.c_2.c(scope, m1.c_2(spacer, 1139834138, true), 1)
        }
        return h0_2.a
    }
}

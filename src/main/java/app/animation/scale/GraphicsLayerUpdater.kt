/*
 * Applies the current value of one observed state to the lambda argument, selected by kind.
 * Depending on kind, it sets the value through c on a layer scope, rotates by -90 and sets g,
 * packs a converted x value into an offset, or registers list items with a key selector and item
 * content.
 */
package app.animation.scale

import e1.y2_2
import p3.c_2

class GraphicsLayerUpdater(
    val value: y2_2,
    val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(arg: Any?): Any {
        when (kind) {
            0 -> {
                val graphicsLayerScope = arg as z1.o0_2
                val progress = (value.value as Number).toFloat()
                graphicsLayerScope.c(progress)
                return fc.h0_2.a
            }
            // Kinds 1 through 4 share one body.
            1,
            2,
            3,
            4 -> {
                val graphicsLayerScope = arg as z1.o0_2
                graphicsLayerScope.j(-90.0f)
                graphicsLayerScope.g((value.value as Number).toFloat())
                return fc.h0_2.a
            }
            5 -> {
                val density = arg as c_2
                val offsetX = density.a0((value.value as p3.f_2).a)
                // x in the high 32 bits, y = 0 in the low 32 bits
                val packed = (offsetX.toLong() shl 32) or (0L and 0xffffffffL)
                // For example, an offsetX of 3 gives 3 shl 32, which is 12884901888.
                return p3.j_2(packed)
            }
            else -> {
                val listScope = arg as g0.i_2
                val items: rf.b_2 = (value.value as vh.b_2).a
                val count = (items as gc.b_2).a()
                val keySelector = bi.c_2(9, items)
                val itemContent = bi.d_2(1, items)
                val composableLambda = m1.c_2(
                    itemContent,
                    802480018,
                    true
                )
                // count comes from items.a(), and both keySelector and itemContent capture the
                // same items object, so they read the same list the count was taken from.
                listScope.p(count, null, keySelector, composableLambda)
                return fc.h0_2.a
            }
        }
    }

}

/*
 * Function object that ignores its own flags argument and calls h0_2.d with the captured modifier,
 * content and changed values; the value given to e1.v_2.K always has its low bit set, so defaates
 * 4 becomes 5.
 */
package lambdas

import kotlin.jvm.internal.Lambda
import lambdas.h0_2
import s1.r_2

class ContentLambda(
    @JvmField val modifier: r_2,
    @JvmField val content: Function2<e1.p_2, Int, Unit>,
    @JvmField val defaates: Int,
    @JvmField val changed: Int
) : Lambda<Unit>(2), Function2<e1.p_2, Int, Unit> {
    override fun invoke(c: e1.p_2, flags: Int) {
        h0_2.d(
            modifier,
            content,
            c,
            e1.v_2.K(1 or defaates),
            changed
        )
    }
}

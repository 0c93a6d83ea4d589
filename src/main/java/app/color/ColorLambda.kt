/*
 * Clamps a number into the owner's min..max range, applying owner.target.transform after the clamp
 * for index 0 and owner.source.transform before it otherwise.
 */
package app.color

import app.util.AppHelpers
import kotlin.jvm.internal.Lambda

class ColorLambda(val owner: ColorTransform, val index: Int) : Lambda<Any>(1), Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        when (index) {
            0 -> {
                // A non-Number argument throws ClassCastException.
                val x = (p1 as Number).toDouble()
                return owner.target.transform(AppHelpers.clampDouble(x, owner.min, owner.max))
            }

            else -> {
                val x = (p1 as Number).toDouble()
                return AppHelpers.clampDouble(owner.source.transform(x), owner.min, owner.max)
            }
        }
    }
}

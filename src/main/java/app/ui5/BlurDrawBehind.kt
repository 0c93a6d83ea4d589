/*
 * Fills a rectangle from offsetX and offsetY, with rounded corners when cornerRadius is positive,
 * using the paint and mask filter that BlurShadowModifier caches for it.
 */
package app.ui5

import android.graphics.BlurMaskFilter

class BlurDrawBehind(
    @JvmField val paint: z1.i_2,
    @JvmField val radius: Float,
    @JvmField val maskFilter: BlurMaskFilter,
    @JvmField val color: Long,
    @JvmField val offsetX: Float,
    @JvmField val offsetY: Float,
    @JvmField val cornerRadius: Float
) : (b2.d_2) -> Unit {
    override fun invoke(scope: b2.d_2) {
        val canvas = scope.W().z()
        val androidPaint = paint.a
        val zero = 0f
        if (!p3.f_2.b(radius, zero)) androidPaint.maskFilter = maskFilter
        androidPaint.color = z1.d0_2.y(color)
        val left = scope.T(offsetX)
        val top = scope.T(offsetY)
        // The high and low 32 bits of scope.f() are read as two Floats and added to left and top:
        // 200f and 80f with left 4f and top 6f give right 204f and bottom 86f.
        val right = Float.fromBits((scope.f() shr 32).toInt()) + left
        val bottom = Float.fromBits((scope.f() and 0xffffffffL).toInt()) + top
        if (p3.f_2.a(cornerRadius, zero) > 0) {
            val cr = scope.T(cornerRadius)
            canvas.e(left, top, right, bottom, cr, cr, paint)
        } else {
            canvas.q(left, top, right, bottom, paint)
        }
    }
}

/*
 * Fills the outline of shape, shifted by the offsets, with a paint built fresh on each draw. That
 * paint carries a BlurMaskFilter only when p3.f_2.b(blurRadius, 0f) returns false.
 */
package app.ui5

import android.graphics.BlurMaskFilter

class OutlineBlurDrawBehind(
    @JvmField val blurRadius: Float,
    @JvmField val color: Long,
    @JvmField val shape: z1.r0_2,
    @JvmField val offsetX: Float,
    @JvmField val offsetY: Float
) : (b2.d_2) -> Unit {
    override fun invoke(scope: b2.d_2) {
        val canvas = scope.W().z()
        val holder = z1.d0_2.h()
        val androidPaint = holder.a
        if (!p3.f_2.b(blurRadius, 0f)) androidPaint.maskFilter = BlurMaskFilter(
            scope.T(blurRadius), BlurMaskFilter.Blur.NORMAL
        )
        androidPaint.color = z1.d0_2.y(color)
        val size = scope.f()
        val dir = scope.getLayoutDirection()
        val outline = shape.a(size, dir, scope)
        // A j0_2 outline supplies its path directly, while l0_2 and k0_2 outlines are written into
        // a new path. Any other outline yields null, and nothing is drawn.
        val path = when (outline) {
            is z1.j0_2 -> outline.f
            is z1.l0_2 -> {
                val p = z1.n_2.a()
                x0.l_2.c(p, outline.f)
                p
            }
            is z1.k0_2 -> {
                val p = z1.n_2.a()
                x0.l_2.b(p, outline.f)
                p
            }
            else -> null
        }
        if (path != null) {
            val ox = scope.T(offsetX)
            val oy = scope.T(offsetY)
            // ox fills the high 32 bits and oy the low 32 bits, so offsets of 2f and 3f travel as
            // one Long.
            path.e((ox.toRawBits().toLong() shl 32) or (oy.toRawBits().toLong() and 0xffffffffL))
            canvas.k(path, holder)
        }
    }
}

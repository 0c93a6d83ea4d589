/*
 * Hands the incoming modifier and a BlurDrawBehind lambda to w1.f_2.d. A paint and a
 * BlurMaskFilter are each created once and kept in composer slots. The lambda is rebuilt only when
 * an input changes or its slot is empty.
 */
package app.ui5

import android.graphics.BlurMaskFilter

class BlurShadowModifier(
    @JvmField val blurRadius: Float,
    @JvmField val offsetX: Float,
    @JvmField val offsetY: Float,
    @JvmField val cornerRadius: Float,
    @JvmField val color: Long
) : (s1.r_2, e1.p_2, Int) -> s1.r_2 {
    override fun invoke(modifier: s1.r_2, composer: e1.p_2, changed: Int): s1.r_2 {
        val composerImpl = composer as e1.u_2
        composerImpl.d0(-357409776)
        // The slots are read in a fixed order: paint, then mask filter, then draw lambda. The
        // casts below expect each read to return what was stored at that same step.
        var paintSlot = composerImpl.Q()
        val empty = e1.o_2.a
        if (paintSlot === empty) {
            paintSlot = z1.d0_2.h()
            composerImpl.o0(paintSlot)
        }
        val paint = paintSlot as z1.i_2
        val density = composerImpl.j(t2.l1_2.h) as p3.c_2
        val radiusPx = density.T(blurRadius)
        var filterSlot = composerImpl.Q()
        if (filterSlot === empty) {
            // The filter is built only when its slot is empty, so it keeps the radiusPx from that
            // first pass even if blurRadius later changes.
            filterSlot = BlurMaskFilter(radiusPx, BlurMaskFilter.Blur.NORMAL)
            composerImpl.o0(filterSlot)
        }
        val maskFilter = filterSlot as BlurMaskFilter
        // `or` is used instead of `||`, so every comparison call runs on each pass, whatever the
        // earlier calls return.
        val inputsChanged = composerImpl.h(paint) or composerImpl.c(blurRadius) or composerImpl.h(maskFilter) or
            composerImpl.e(color) or composerImpl.c(offsetX) or composerImpl.c(offsetY) or
            composerImpl.c(cornerRadius)
        var drawSlot = composerImpl.Q()
        if (inputsChanged || drawSlot === empty) {
            drawSlot = BlurDrawBehind(paint, blurRadius, maskFilter, color, offsetX, offsetY, cornerRadius)
            composerImpl.o0(drawSlot)
        }
        @Suppress("UNCHECKED_CAST")
        val result = w1.f_2.d(modifier, drawSlot as (b2.d_2) -> Unit)
        composerImpl.p(false)
        return result
    }
}

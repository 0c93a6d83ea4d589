/*
 * Supplies a reading of dragState from the given OffsetFlingBehavior. Variant 1 adds baseOffset
 * and passes the sum through density.K into a p3.f_2, while every other variant returns the raw
 * value boxed as a Float.
 */
package studio.melsaro.ui;

import app.composeui.OffsetFlingBehavior;

import kotlin.jvm.functions.Function0;

public final class FloatSupplier implements Function0 {
    public final int variant;
    public final OffsetFlingBehavior flingBehavior;

    public FloatSupplier(OffsetFlingBehavior flingBehavior, int variant) {
        this.variant = variant;
        this.flingBehavior = flingBehavior;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        OffsetFlingBehavior offsetFlingBehavior = this.flingBehavior;
        switch (i) {
            case 0:
                return Float.valueOf(offsetFlingBehavior.dragState.h());
            case 1:
                return new p3.f_2(offsetFlingBehavior.density.K(offsetFlingBehavior.dragState.h() + offsetFlingBehavior.baseOffset));
            default:
                return Float.valueOf(offsetFlingBehavior.dragState.h());
        }
    }
}

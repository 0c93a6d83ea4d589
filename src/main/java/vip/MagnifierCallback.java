/*
 * Holds three callbacks in one class, picked at construction by `kind`: 0 turns a measured size
 * into a clamped height, 1 builds a magnifier modifier, and 2 stores a rounded integer offset.
 * Kind 1 creates a kind-2 instance that shares the same density and state, so the magnifier's
 * offset results are written where the caller reads them.
 */
package vip;

import android.os.Build;

public final class MagnifierCallback implements vc.l_2 {
    public final int kind;
    public final p3.c_2 density;
    public final e1.d1_2 state;

    public MagnifierCallback(p3.c_2 density, e1.d1_2 state, int value) {
        this.kind = value;
        this.density = density;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                // the low 32 bits of the packed size hold the height
                int height = (int) (((p3.l_2) obj).a & 0xFFFFFFFFL);
                // For example, a packed size of `0x0000005000000064` gives a height of 100 px
                // here, which is then converted through `density.H`.
                float f2 = this.density.H(height);
                float f = VipScreenKt2.minHeight;
                // The height never drops below `VipScreenKt2.minHeight`, whatever size was
                // measured.
                if (f2 < f) {
                    f2 = f;
                }
                state.setValue(new p3.f_2(f2));
                return fc.h0_2.a;
            }
            case 1: {
                vc.a_2 callback = (vc.a_2) obj;
                a1.z4_2 actionWrapper = new a1.z4_2(15, callback);
                MagnifierCallback magnifierCallback = new MagnifierCallback(density, this.state, 2);
                // On devices where `y.i1_2.a()` is false this throws, so callers must check
                // support before invoking kind 1.
                if (!y.i1_2.a()) {
                    throw new UnsupportedOperationException("Magnifier is only supported on API level 28 and higher.");
                }
                // API 28 gets the `y.t1_2.b` setting, and every later level gets `y.t1_2.c`.
                Object modifier = y.i1_2.a() ? new y.f1_2(actionWrapper, magnifierCallback, Build.VERSION.SDK_INT == 28 ? y.t1_2.b : y.t1_2.c) : s1.o_2.b;
                return modifier;
            }
            default: {
                p3.h_2 offsetValue = (p3.h_2) obj;
                float x = p3.h_2.b(offsetValue.a);
                p3.c_2 density2 = this.density;
                // packs both rounded values into one long, first in the high 32 bits
                long packed = ((long) density2.a0(x) << 32) | (((long) density2.a0(p3.h_2.a(offsetValue.a))) & 0xFFFFFFFFL);
                p3.l_2 intOffset = new p3.l_2(packed);
                state.setValue(intOffset);
                return fc.h0_2.a;
            }
        }
    }
}

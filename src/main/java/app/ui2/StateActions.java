/*
 * Runs one of four actions on a ChestOpenState, chosen by kind. Kind 0 hides it, 1 toggles
 * isSettling, 2 returns the drawable for the current chest index, and any other kind returns a
 * step count derived from the drag offset.
 */
package app.ui2;

import animation.ChestOpenState;

import e1.j1_2;
import e1.n1_2;

import fc.h0_2;

public final class StateActions implements vc.a_2 {
    // Selects which action invoke performs.
    public final int kind;
    public final ChestOpenState viewModel;

    public StateActions(ChestOpenState viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        ChestOpenState viewModel;
        switch (this.kind) {
            case 0:
                this.viewModel.isVisible.setValue(Boolean.FALSE);
                return h0_2.a;
            case 2:
                viewModel = this.viewModel;
                Integer[] array = viewModel.chestDrawables;
                int value = ((Number) viewModel.chestIndex.d()).intValue();
                Object companion = bd.i_2.d;
                Number lowerBound = 0;
                int lastIndex = gc.n_2.q0(array);
                bd.i_2 range = new bd.i_2(0, lastIndex, 1);
                // An empty range throws IllegalArgumentException before the array is read.
                if (range.isEmpty()) {
                    String message = "Cannot coerce value to an empty range: " + range + ".";
                    throw new IllegalArgumentException(message);
                }
                // Clamp the current index into the array bounds before the lookup.
                if (value < lowerBound.intValue()) {
                    value = lowerBound.intValue();
                } else {
                    // Values below 0 become 0 and values above the upper bound b become b: -1
                    // reads index 0, and 9 with b = 4 reads index 4.
                    int upper = range.b;
                    if (value > Integer.valueOf(upper).intValue()) {
                        value = Integer.valueOf(upper).intValue();
                    }
                }
                Integer drawable = array[value];
                drawable.getClass();
                return drawable;
            default:
                viewModel = this.viewModel;
                j1_2 offsetAnimatable = viewModel.offsetAnimatable;
                // Only a non-positive offset counts: h = -75 with thirtyDp = 30 gives -2.5, which
                // is truncated to -2 and returned as 2; any positive offset returns 0.
                return offsetAnimatable.h() <= 0.0f ? Math.abs((int) (offsetAnimatable.h() / viewModel.thirtyDp)) : 0;
            case 1:
                viewModel = this.viewModel;
                n1_2 settling = viewModel.isSettling;
                // Flips the stored Boolean; a null value would throw on unboxing.
                settling.setValue(!((Boolean) settling.getValue()).booleanValue());
                return h0_2.a;
        }
    }
}

/*
 * Zero-argument callback over a DragState, chosen by kind. Kind 0 calls state.update() and returns
 * Unit, and kind 1 wraps state.offset in a y1.b_2. Any other kind wraps J(0L) of the stored
 * coordinates, or an unspecified offset when none are stored.
 */
package app.effects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OffsetSupplier implements Function0 {

    public final int kind;
    public final DragState state;

    public OffsetSupplier(DragState dragState, int kind) {
        this.kind = kind;
        this.state = dragState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                state.update();
                return Unit.INSTANCE;
            }
            case 1: {
                long offset = state.offset;
                return new y1.b_2(offset);
            }
            default: {
                q2.e0_2 itemInfo = (q2.e0_2) state.coordinates.getValue();
                // coordinates can hold null, and that case falls through to the NaN value below.
                if (itemInfo != null) {
                    long offset = itemInfo.J(0L);
                    return new y1.b_2(offset);
                }
                // Both packed coordinates are NaN, i.e. an unspecified offset.
                return new y1.b_2(0x7FC000007FC00000L);
            }
        }
    }

}

/*
 * Three callbacks on one ShapeSpec, selected by kind. Kind 0 stores a packed pair into the width
 * and height states, kind 1 applies a requested value, and any other kind resets the drag offset
 * when dragging stops.
 */
package app.ui;

public final class RangeSliderCallback implements vc.Function1 {
    public final int kind;
    public final ShapeSpec shapeSpec;

    public RangeSliderCallback(ShapeSpec shapeSpec, int i) {
        this.kind = i;
        this.shapeSpec = shapeSpec;
    }

    @Override // vc.Function1
    public final Object invoke(Object it) {
        switch (this.kind) {
            case 0:
                p3.PackedIntPair it2 = (p3.PackedIntPair) it;
                ShapeSpec shapeSpec = this.shapeSpec;
                // High and low halves of the packed value.
                shapeSpec.widthState.set((int) (it2.packed >> 32));
                shapeSpec.heightState.set((int) (it2.packed & 4294967295L));
                break;
            case 1:
                float fFloatValue = ((Float) it).floatValue();
                ShapeSpec chartShape = this.shapeSpec;
                bd.FloatBounds range = chartShape.valueRange;
                // Example: with a range of 0 to 10, a request of 12 clamps to 10; if the state
                // already holds 10, FALSE is returned and no callback runs.
                float fClampFloat = app.util.RangeMath.clampFloat(fFloatValue, range.start, range.end);
                e1.ValueCallback valueCallback = chartShape.valueState;
                if (fClampFloat != valueCallback.floatValue()) {
                    if (fClampFloat != valueCallback.floatValue()) {
                        // When onValueChange is supplied it receives the value, and the state is
                        // not updated directly.
                        vc.Function1 function1 = chartShape.onValueChange;
                        if (function1 != null) {
                            function1.invoke(Float.valueOf(fClampFloat));
                        } else {
                            chartShape.updateValue(fClampFloat);
                        }
                    }
                    // onValueChangeFinished runs after each accepted change, and TRUE reports that
                    // the value was handled.
                    vc.Callback callback = chartShape.onValueChangeFinished;
                    if (callback != null) {
                        callback.invoke();
                    }
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            default:
                y1.OffsetValue it3 = (y1.OffsetValue) it;
                ShapeSpec shapeSpec2 = this.shapeSpec;
                // The offset is cleared before onDragStopped runs, so that callback sees a zero
                // offset; the OffsetValue argument is not read.
                shapeSpec2.setDragOffset(0.0f);
                shapeSpec2.onDragStopped.invoke();
                break;
        }
        return fc.Unit.INSTANCE;
    }
}

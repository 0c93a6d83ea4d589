/*
 * Converts a packed drag offset into a drag position along one axis of a ShapeSpec. invoke builds
 * a new instance bound to the same ShapeSpec, stores the offset on that instance and runs its body
 * at once, leaving the receiving instance's own offset field untouched.
 */
package app.ui;

import app.dispatch.DispatchScope;
import app.dispatch.Orientation;
import app.util3.ResultUtils;
import fc.Unit;
import jc.Continuation;
import kc.CoroutineSingletons;
import lc.SuspendLambda;
import vc.Function3;
import y1.OffsetValue;

public final class OffsetSuspendLambda extends SuspendLambda implements Function3 {

    public final ShapeSpec owner;
    public long offset;

    public OffsetSuspendLambda(ShapeSpec owner, Continuation continuation) {
        // Arity 3 matches the three arguments that invoke receives.
        super(3, continuation);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object scope, Object offsetVal, Object continuation) {
        DispatchScope ds = (DispatchScope) scope;
        long offset = ((OffsetValue) offsetVal).packedValue;
        Continuation c = (Continuation) continuation;

        ShapeSpec spec = owner;
        OffsetSuspendLambda run = new OffsetSuspendLambda(spec, c);
        run.offset = offset;

        Unit u = Unit.INSTANCE;
        run.invokeSuspend(u);
        return u;
    }

    @Override
    public Object invokeSuspend(Object result) {
        Object state = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if result carries a failure, before any state is touched.
        ResultUtils.throwOnFailure(result);

        long off = offset;
        ShapeSpec spec = owner;

        // The offset packs x in the high and y in the low 32 bits
        float val;
        // Vertical reads y; any other orientation reads x, mirrored against totalSize when
        // reversed. For example, x 30, totalSize 100 and startOffset 10 give a dragPosition of 100
        // - 30 - 10 = 60.
        if (spec.orientation == Orientation.Vertical) {
            val = Float.intBitsToFloat((int) (off & 0xFFFFFFFFL));
        } else {
            if (spec.reversed) {
                val = spec.totalSize.getFloatValue() - Float.intBitsToFloat((int) (off >> 32));
            } else {
                val = Float.intBitsToFloat((int) (off >> 32));
            }
        }

        spec.dragPosition.setFloatValue(val - spec.startOffset.getFloatValue());
        return Unit.INSTANCE;
    }
}

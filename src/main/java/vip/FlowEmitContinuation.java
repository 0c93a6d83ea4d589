/*
 * Continuation for a mapping collector's `emit`: it stores the resumed result, sets the resumed
 * flag and calls `emit` again with null.
 */
package vip;

public final class FlowEmitContinuation extends lc.c_2 {
    public Object result;
    public int labelBits;
    public final ck.w2_2 flow;

    public FlowEmitContinuation(ck.w2_2 mappingCollector, jc.c_2 continuation) {
        super(continuation);
        this.flow = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells the re-entered `emit` that it is resuming rather than
        // starting fresh.
        this.labelBits |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}

/*
 * Saves the resumed result and calls the flow's `emit` again with a null value and itself, so the
 * suspended emit carries on from its saved state.
 */
package vip;

public final class EmitContinuation extends lc.c_2 {

    /**
     * The `collector` and `index` fields are not touched here.
     */
    public zf.j_2 collector;
    public int index;
    public Object result;
    public int labelBits;
    public final a1.y3_2 flow;

    public EmitContinuation(a1.y3_2 flow, jc.c_2 continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the continuation as resumed
        this.labelBits |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}

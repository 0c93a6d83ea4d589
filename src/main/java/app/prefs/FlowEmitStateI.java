/*
 * Resume state for MappingCollector.emit; invokeSuspend stores the result and re-enters emit with
 * itself.
 */
package app.prefs;

import lc.ContinuationImpl;

public final class FlowEmitStateI extends ContinuationImpl {
    public Object result;
    public int label;
    public final MappingCollector flow;
    public FlowEmitStateI(MappingCollector _flow, jc.Continuation continuation) {
        super(continuation);
        flow = _flow;
    }
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Label's sign bit flags that emit is resuming.
        this.label |= Integer.MIN_VALUE;
        return flow.emit(null, this);
    }
}

/*
 * Resume state for PreferencesFlowMapper.emit; invokeSuspend records the resumed result and
 * re-enters emit, passing this object along.
 */
package app.prefs;

import app.flow3.PreferencesFlowMapper;
import lc.ContinuationImpl;

public final class FlowEmitStateG extends ContinuationImpl {
    public Object result;
    public int label;
    public final PreferencesFlowMapper flow;
    public FlowEmitStateG(PreferencesFlowMapper _flow, jc.Continuation continuation) {
        super(continuation);
        flow = _flow;
    }
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting label's sign bit flags the resumption.
        this.label |= Integer.MIN_VALUE;
        return flow.emit(null, this);
    }

}

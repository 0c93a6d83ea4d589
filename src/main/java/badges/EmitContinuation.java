/*
 * Resume frame for MultiFlowCollector.emit. When resumed, it records the result, sets the top bit
 * of label and calls emit again with a null value and this frame.
 */
package badges;

import app.ui.MultiFlowCollector;

import jc.Continuation;

public final class EmitContinuation extends lc.ContinuationImpl {
    public Object result;
    public int label;
    public final MultiFlowCollector flow;

    public EmitContinuation(MultiFlowCollector multiFlowCollector, Continuation continuation) {
        super(continuation);
        this.flow = multiFlowCollector;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}

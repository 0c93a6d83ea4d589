/*
 * Continuation frame for ScopedFlowCollector.emit; besides result and label it carries upstream
 * and element fields, which this class never assigns itself.
 */
package app.flow;

import app.context.Continuation;
import app.continuation.ContinuationImpl;
import app.ui.ScopedFlowCollector;

public final class EmitContinuation extends ContinuationImpl {
    public ScopedFlowCollector upstream;
    public Object element;
    public Object result;
    public int label;
    public final ScopedFlowCollector collector;

    public EmitContinuation(ScopedFlowCollector collector, Continuation $completion) {
        super($completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit of label is set while its lower resume-point bits are kept before emit is
        // re-entered.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}

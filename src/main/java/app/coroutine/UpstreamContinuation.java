/*
 * Continuation frame for MultiFlowCollector.emit: on resumption it stores the result, flags label,
 * and calls emit again with a null value and this frame.
 */
package app.coroutine;

import app.context.Continuation;
import app.continuation.ContinuationImpl;
import app.ui.MultiFlowCollector;

public final class UpstreamContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MultiFlowCollector collector;

    public UpstreamContinuation(MultiFlowCollector collector, Continuation $completion) {
        super($completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting only the sign bit keeps the lower resume-point bits of label intact for the
        // re-entered emit.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}

/*
 * Saves the suspended state of a MultiFlowCollector.emit call and resumes it. invokeSuspend stores
 * the resume value, flags the label and calls emit again, passing itself as the continuation.
 */
package app.prefs;

import app.ui.MultiFlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowEmitContinuation extends ContinuationImpl {
    /**
     * L$0 and I$0 keep a collector and an int across a suspension point; this class never reads or
     * writes them.
     */
    public FlowCollector L$0;
    public Object result;
    public int label;
    public int I$0;
    public final MultiFlowCollector this$0;

    public FlowEmitContinuation(MultiFlowCollector multiFlowCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = multiFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label is set so the state machine in emit can tell a resumption from a
        // fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}

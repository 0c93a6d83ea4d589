/*
 * Keeps a FlowCollector and an int for CollectorCallback.emit across suspension, next to the
 * resume value and step label. invokeSuspend stores the value, sets the sign bit of label and
 * re-enters emit with this frame.
 */
package app.challenge;

import app.collector.CollectorCallback;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class ReceiveContinuation extends ContinuationImpl {
    public FlowCollector L$0;
    public int I$0;
    public Object result;
    public int label;

    public final CollectorCallback this$0;

    public ReceiveContinuation(CollectorCallback callback, Continuation completion) {
        super(completion);
        this.this$0 = callback;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}

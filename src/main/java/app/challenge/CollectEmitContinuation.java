/*
 * Holds only the resume value and step label for CollectorCallback.emit. On resumption,
 * invokeSuspend stores the value, sets the sign bit of label and calls emit again with this frame.
 */
package app.challenge;

import app.collector.CollectorCallback;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public final CollectorCallback this$0;

    public CollectEmitContinuation(CollectorCallback callback, Continuation completion) {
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

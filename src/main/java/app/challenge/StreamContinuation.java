/*
 * Holds the resume value and step label for FlowMapper.emit. invokeSuspend records the value, sets
 * the sign bit of label and re-enters emit with this same frame.
 */
package app.challenge;

import app.helper.FlowMapper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StreamContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public final FlowMapper this$0;

    public StreamContinuation(FlowMapper mapper, Continuation completion) {
        super(completion);
        this.this$0 = mapper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}

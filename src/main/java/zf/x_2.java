/*
 * Holds the resume value and step label for y_2.emit. invokeSuspend stores the value, sets the
 * sign bit of label and calls emit again with this frame.
 */
package zf;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class x_2 extends ContinuationImpl {
    public Object result;
    public int label;

    public final y_2 this$0;

    public x_2(y_2 collector, Continuation completion) {
        super(completion);
        this.this$0 = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}

/*
 * Keeps an ag.b0_2 and an Object across suspension of ag.b0_2.emit. invokeSuspend stores the
 * resume value, flags label and re-enters emit with this frame.
 */
package zf;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class z_2 extends ContinuationImpl {
    public ag.b0_2 L$0;
    public Object L$1;
    public Object result;
    public int label;

    public final ag.b0_2 this$0;

    public z_2(ag.b0_2 collector, Continuation completion) {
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

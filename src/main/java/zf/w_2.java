/*
 * Frame for the collect method of the owning aj.d_2 object. It keeps an aj.d_2, a FlowCollector, a
 * Throwable and a long across suspension, and invokeSuspend re-enters collect with itself.
 */
package zf;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class w_2 extends ContinuationImpl {
    public aj.d_2 L$0;
    public FlowCollector L$1;
    public Throwable L$2;
    public long J$0;
    public Object result;
    public int label;

    public final aj.d_2 this$0;

    public w_2(aj.d_2 flow, Continuation completion) {
        super(completion);
        this.this$0 = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.collect(null, this);
    }
}

/*
 * Stores the reached step (label) and resumed value (result) for a suspended MappingCollector.emit
 * call, kept between entries.
 */
package app.prefs;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StoreFlowCollectDContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MappingCollector this$0;

    public StoreFlowCollectDContinuation(MappingCollector mappingCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark this continuation as resumed
        this.label |= Integer.MIN_VALUE;
        // emit is re-entered with a fixed null value, so fields of this object are its only link
        // to the earlier run.
        return this.this$0.emit((Object) null, this);
    }
}

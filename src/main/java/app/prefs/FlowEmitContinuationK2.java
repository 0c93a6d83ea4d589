/*
 * Resumption object for MappingCollector.emit. invokeSuspend saves the value it was resumed with,
 * sets the sign bit of label and calls emit again with this continuation.
 */
package app.prefs;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuationK2 extends ContinuationImpl {
    public Object result;
    public int label;
    public final MappingCollector this$0;

    public FlowEmitContinuationK2(MappingCollector mappingCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The marked label is the signal emit can check to reuse this object instead of starting
        // over.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}

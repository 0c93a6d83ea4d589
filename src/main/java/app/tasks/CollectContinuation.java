/*
 * Continuation object for MappingCollector's emit: it keeps the collector, the last resumed value
 * and a label, and on resumption calls emit again with itself.
 */
package app.tasks;

import app.prefs.MappingCollector;

import continuations.ContinuationImpl;
import coroutines.Continuation;

public final class CollectContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MappingCollector collector;

    public CollectContinuation(MappingCollector mappingCollector, Continuation continuation) {
        super(continuation);
        this.collector = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and leaves its lower bits as they were, then passes null as
        // emit's first argument and this object as the continuation.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}

/*
 * Resume point for a suspended MultiFlowCollector.emit call. It stores the resumed value in
 * result, sets the sign bit of label, and calls emit again with a null value and itself as the
 * continuation.
 */
package app.ranking;

import app.ui.MultiFlowCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl
{

    public Object result;
    public int label;
    public final MultiFlowCollector collector;
    public EmitContinuation(MultiFlowCollector multiflowcollector, Continuation continuation)
    {
        super(continuation);
        collector = multiflowcollector;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        label |= 0x80000000;
        return collector.emit(null, this);
    }
}

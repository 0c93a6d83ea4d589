/*
 * Resume point for a suspended FlowMapper.emit call. It stores the resumed value in result, sets
 * the sign bit of label, and calls emit again with a null value and itself as the continuation.
 */
package app.flow5;

import app.helper.FlowMapper;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectorContinuation extends ContinuationImpl
{

    public Object result;
    public int label;

    public final FlowMapper mapper;

    public CollectorContinuation(FlowMapper flowmapper, Continuation continuation)
    {
        super(continuation);
        mapper = flowmapper;
    }


    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        label |= 0x80000000;
        return mapper.emit(null, this);
    }
}

/*
 * Resume point for a suspended SwitchingFlowCollector.emit call. It stores the resumed value in
 * result, sets the sign bit of label, and calls emit again with a null value and itself as the
 * continuation. The other fields, such as index, count, pendingFlow, timestamp and size, are
 * neither read nor written in this class.
 */
package app.flow5;

import app.flow.SwitchingFlowCollector;

import app.model.Task;

import app.flow6.FlowCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DataContinuation extends ContinuationImpl
{

    public Object result;
    public int label;
    public int index;
    public int count;

    public final SwitchingFlowCollector collector;
    public Task pendingFlow;
    public FlowCollector pendingSource;
    public String first;
    public long timestamp;
    public int total;
    public String second;
    public int size;
    public DataContinuation(SwitchingFlowCollector switchingflowcollector, Continuation continuation)
    {
        super(continuation);
        collector = switchingflowcollector;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        label |= 0x80000000;
        return collector.emit(null, this);
    }
}

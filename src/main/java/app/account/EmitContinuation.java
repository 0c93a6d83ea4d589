/*
 * Resumption frame for SwitchingFlowCollector.emit. invokeSuspend stores the resumed value, sets
 * the sign bit of label so emit recognizes this frame as resumed, and calls emit again with it.
 */
package app.account;

import app.flow.SwitchingFlowCollector;

import jc.Continuation;

import lc.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public int label;
    public final SwitchingFlowCollector flow;
    public Object result;

    public EmitContinuation(SwitchingFlowCollector flowVar, Continuation continuation) {
        super(continuation);
        flow = flowVar;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return flow.emit(null, this);
    }
}

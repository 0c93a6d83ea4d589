/*
 * Carries the state of a suspended PreferencesFlowMapper.emit call. When resumed, it records the
 * incoming value in result, sets the sign bit of label and re-enters emit through itself.
 */
package app.prefs;

import app.flow3.PreferencesFlowMapper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuationK extends ContinuationImpl {
    public final PreferencesFlowMapper collector;
    public Object result;
    public int label;

    public FlowEmitContinuationK(PreferencesFlowMapper preferencesFlowMapper, Continuation continuation) {
        super(continuation);
        this.collector = preferencesFlowMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit lets emit recognise this continuation as one being resumed rather
        // than passed by a new caller.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}

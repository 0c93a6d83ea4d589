/*
 * Carries suspension state for PreferencesFlowMapper.emit: invokeSuspend saves the resumed value
 * in result, ORs the sign bit into label (1 becomes 0x80000001) and re-enters emit with null and
 * itself.
 */
package app.prefs;

import app.flow3.PreferencesFlowMapper;
import lc.ContinuationImpl;

public final class EmitContinuation13 extends ContinuationImpl {
    public final PreferencesFlowMapper collector;

    public Object result;

    public int label;

    public EmitContinuation13(PreferencesFlowMapper collector, jc.Continuation completion)
    {
        super(completion);
        this.collector = collector;
    }

    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}

/*
 * Saves a Frequency for TaskLogConditionChecker.isLogCountBelowRequirement while that call is
 * suspended, with the resumed value and step label.
 */
package app.session;

import app.model.Frequency;
import lc.ContinuationImpl;

public final class RequestContinuation extends ContinuationImpl {
    public Frequency frequency;
    public Object result;
    public int label;
    public final TaskLogConditionChecker checker;

    public RequestContinuation(TaskLogConditionChecker taskLogConditionChecker, ContinuationImpl continuation) {
        super(continuation);
        this.checker = taskLogConditionChecker;
    }

    @Override // lc.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // All four ordinary arguments are null on re-entry; the frequency field, stored result and
        // flagged label travel in this object.
        return this.checker.isLogCountBelowRequirement(null, null, null, null, this);
    }
}

/*
 * Resumption frame for TaskCalendarUseCase.loadMonthSummaries. invokeSuspend stores the resumed
 * value, sets the sign bit of label to mark the frame as resumed, and re-enters that method with
 * itself.
 */
package app.account;

import lc.ContinuationImpl;

public final class HandleContinuation extends ContinuationImpl {
    public int label;
    public final TaskCalendarUseCase owner;
    public Object result;

    public HandleContinuation(TaskCalendarUseCase ownerVar, ContinuationImpl continuation) {
        super(continuation);
        owner = ownerVar;
    }

    @Override
    public final Object invokeSuspend(Object res) {
        result = res;
        label |= Integer.MIN_VALUE;
        return owner.loadMonthSummaries(null, this);
    }
}

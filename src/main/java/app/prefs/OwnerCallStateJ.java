/*
 * Continuation for TaskDao.getTaskById: invokeSuspend stores the result, marks label with its sign
 * bit and re-enters getTaskById with this object.
 */
package app.prefs;

import lc.ContinuationImpl;

public final class OwnerCallStateJ extends ContinuationImpl {
    public Object result;
    public int label;
    public final TaskDao owner;
    public OwnerCallStateJ(TaskDao _owner, ContinuationImpl continuation) {
        super(continuation);
        owner = _owner;
    }
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.getTaskById(null, this);
    }

}

/*
 * Resumes a suspended TaskDao.getTasks call. The resume value is saved in result, label gets its
 * sign bit set, and getTasks is re-entered through this object.
 */
package app.prefs;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StoreDContinuation extends ContinuationImpl {
    public Object result;
    public final TaskDao owner;
    public int label;

    public StoreDContinuation(TaskDao taskDao, ContinuationImpl continuation) {
        super(continuation);
        this.owner = taskDao;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // getTasks can check this bit to pick up from its suspension point.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getTasks(null, null, this);
    }
}

/*
 * Suspension record for TaskLogRepository.getTaskLogs: result receives the resumed value and label
 * the step reached, both kept here between calls.
 */
package app.prefs;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileStoreBContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final TaskLogRepository this$0;

    public ProfileStoreBContinuation(TaskLogRepository taskLogRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = taskLogRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark this continuation as resumed
        this.label |= Integer.MIN_VALUE;
        // Both regular arguments are fixed nulls, so the resumed call must get its inputs from
        // this object.
        return this.this$0.getTaskLogs(null, null, this);
    }
}

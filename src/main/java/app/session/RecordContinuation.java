/*
 * Keeps a Task and a long across suspension of EditTaskUseCase.editTask, with the resumed value
 * and step label.
 */
package app.session;

import app.model.Task;
import lc.ContinuationImpl;

public final class RecordContinuation extends ContinuationImpl {
    public Task task;
    public long spilledLong;
    public Object result;
    public int label;
    public final EditTaskUseCase useCase;

    public RecordContinuation(EditTaskUseCase editTaskUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.useCase = editTaskUseCase;
    }

    @Override // lc.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Called after result is stored and label flagged, it re-enters editTask with a null task
        // and this continuation.
        return this.useCase.editTask(null, this);
    }
}

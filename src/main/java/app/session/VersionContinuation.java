/*
 * Keeps a Task, an id and a long for TaskCreator.createTask across suspension, with the resumed
 * value and step label.
 */
package app.session;

import app.model.Task;
import java.util.UUID;
import lc.ContinuationImpl;

public final class VersionContinuation extends ContinuationImpl {
    public Task task;
    public UUID id;
    public long spilledLong;
    public Object result;
    public int label;
    public final TaskCreator creator;

    public VersionContinuation(TaskCreator taskCreator, ContinuationImpl continuation) {
        super(continuation);
        this.creator = taskCreator;
    }

    @Override // lc.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters createTask with a null task and this continuation once result is saved and
        // label is flagged.
        return this.creator.createTask(null, this);
    }
}

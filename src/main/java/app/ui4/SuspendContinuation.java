/*
 * Continuation that, on resume, stores the incoming result, sets the sign bit of label and calls
 * back into the owner's generateSentenceAndSave with itself, returning whatever that call returns.
 */
package app.ui4;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation for TaskEditViewModel$generateSentenceAndSave
public final class SuspendContinuation extends ContinuationImpl {
    public final TaskEditViewModel owner;
    public Object result;
    public int label;

    public SuspendContinuation(TaskEditViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.generateSentenceAndSave(this);
    }
}

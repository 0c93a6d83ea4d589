/*
 * Carries an id and a TaskStatus through suspension of UpdateTaskStateUseCase.updateTaskState,
 * alongside the resumed value and label.
 */
package app.session;

import app.model.TaskStatus;
import java.util.UUID;
import lc.ContinuationImpl;

public final class SessionIdContinuation extends ContinuationImpl {
    public UUID id;
    public TaskStatus status;
    public Object result;
    public int label;
    public final UpdateTaskStateUseCase useCase;

    public SessionIdContinuation(UpdateTaskStateUseCase updateTaskStateUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.useCase = updateTaskStateUseCase;
    }

    @Override // lc.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit leaves the step number in the low bits while marking this object as
        // resumed before updateTaskState is re-entered.
        this.label |= Integer.MIN_VALUE;
        return this.useCase.updateTaskState(null, null, this);
    }
}

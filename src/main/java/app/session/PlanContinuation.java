/*
 * Holds performCheckIn's suspended state on PerformCheckInUseCase: id, task type, difficulty,
 * date, a CoroutineScopeRef, a text, one object and three ints, plus the resumed value and label.
 */
package app.session;

import app.model.TaskDifficulty;
import app.model.TaskType;
import feedback.CoroutineScopeRef;
import java.util.UUID;
import lc.ContinuationImpl;
import kotlinx.datetime.LocalDate;

public final class PlanContinuation extends ContinuationImpl {
    public UUID id;
    public TaskType taskType;
    public TaskDifficulty difficulty;
    public LocalDate date;
    public CoroutineScopeRef scopeRef;
    public String text;
    public Object spilledObject;
    public int spilledInt0;
    public int spilledInt1;
    public int spilledInt2;
    public Object result;
    public int label;
    public final PerformCheckInUseCase useCase;

    public PlanContinuation(PerformCheckInUseCase performCheckInUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.useCase = performCheckInUseCase;
    }

    @Override // lc.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters performCheckIn with null for each object argument and 0 for its int argument;
        // the saved fields and flagged label travel in this continuation.
        return this.useCase.performCheckIn(null, null, null, null, 0, null, this);
    }
}

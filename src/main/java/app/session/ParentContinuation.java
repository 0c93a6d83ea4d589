/*
 * Preserves the locals of PerformCheckInUseCase.finishCheckIn while it is suspended: an id, two
 * dates, a text, a list, a RewardLog, an int and a boolean, next to the resumed value and label.
 * invokeSuspend stores the result, sets label's sign bit and calls finishCheckIn again with this
 * object.
 */
package app.session;

import app.model.RewardLog;
import java.util.List;
import java.util.UUID;
import lc.ContinuationImpl;
import kotlinx.datetime.LocalDate;

public final class ParentContinuation extends ContinuationImpl {
    public UUID id;
    public LocalDate date;
    public String text;
    public LocalDate otherDate;
    public List list;
    public RewardLog rewardLog;
    public int spilledInt;
    public boolean spilledBoolean;
    public Object result;
    public int label;
    public final PerformCheckInUseCase useCase;

    public ParentContinuation(PerformCheckInUseCase performCheckInUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.useCase = performCheckInUseCase;
    }

    @Override // lc.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.useCase.finishCheckIn(null, null, null, null, this);
    }
}

/*
 * Saves an id and a date for a clearTaskAndSendReward call across suspension, together with the
 * resumed value and the step label.
 */
package app.session;

import java.util.UUID;
import lc.ContinuationImpl;
import kotlinx.datetime.LocalDate;

public final class EntryContinuation extends ContinuationImpl {
    public UUID id;
    public LocalDate date;
    public Object result;
    public int label;
    public final ClearTaskAndSendRewardUseCase useCase;

    public EntryContinuation(ClearTaskAndSendRewardUseCase clearTaskAndSendRewardUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.useCase = clearTaskAndSendRewardUseCase;
    }

    @Override // lc.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters clearTaskAndSendReward with null for both ordinary arguments and this object
        // as the continuation, so the saved fields and flagged label go back with it.
        return this.useCase.clearTaskAndSendReward(null, null, this);
    }
}

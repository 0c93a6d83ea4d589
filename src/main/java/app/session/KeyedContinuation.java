/*
 * Carries an id and an amount for IncrementTaskProgressUseCase.incrementCheckInCount across
 * suspension, with the resumed value and step label.
 */
package app.session;

import java.util.UUID;
import lc.ContinuationImpl;

public final class KeyedContinuation extends ContinuationImpl {
    public UUID id;
    /**
     * The amount is a boxed Long, so it can hold null.
     */
    public Long amount;
    public Object result;
    public int label;
    public final IncrementTaskProgressUseCase useCase;

    public KeyedContinuation(IncrementTaskProgressUseCase incrementTaskProgressUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.useCase = incrementTaskProgressUseCase;
    }

    @Override // lc.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-entered only after result is stored and label's sign bit is set, with this object as
        // the continuation.
        return this.useCase.incrementCheckInCount(null, null, this);
    }
}

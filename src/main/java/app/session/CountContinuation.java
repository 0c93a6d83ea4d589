/*
 * Holds the state of a suspended calculateRemainingCheckInCount call: one saved int, the value the
 * call resumed with, and label, the step to continue from.
 */
package app.session;

import lc.ContinuationImpl;

public final class CountContinuation extends ContinuationImpl {
    public int spilledInt;
    public Object result;
    public int label;
    public final CalculateRemainingCheckInCountUseCase useCase;

    public CountContinuation(CalculateRemainingCheckInCountUseCase calculateRemainingCheckInCountUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.useCase = calculateRemainingCheckInCountUseCase;
    }

    @Override // lc.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags this object as a resumption while the low bits keep the step
        // number.
        this.label |= Integer.MIN_VALUE;
        return this.useCase.calculateRemainingCheckInCount(null, null, null, null, this);
    }
}

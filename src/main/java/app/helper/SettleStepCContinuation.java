/*
 * Coroutine frame for SurvivalSettlementUseCase.shouldApplyChanges. On resume, invokeSuspend saves
 * the resumed value in input, sets the sign bit of state, and re-enters the method with two nulls
 * and this frame.
 */
package app.helper;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SettleStepCContinuation extends ContinuationImpl {
    public Object input;
    public int state;

   public final SurvivalSettlementUseCase owner;

   public SettleStepCContinuation(SurvivalSettlementUseCase useCase , ContinuationImpl completion)
   {
      super(completion);
      this.owner = useCase;
   }

   @Override
   public final Object invokeSuspend(Object input) {
      this.input = input;
      this.state |= Integer.MIN_VALUE;
      return this.owner.shouldApplyChanges(null, null, this);
   }
}

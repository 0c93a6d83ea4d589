/*
 * Saves the suspension state of SurvivalSettlementUseCase.settleMainTasks. On resume,
 * invokeSuspend stores the result, sets the sign bit of state, and calls settleMainTasks again
 * with three nulls and this object as the continuation.
 */
package app.helper;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConfirmSettleContinuation extends ContinuationImpl {
    public int phase;
   public Object result;
   public int state;

   public final SurvivalSettlementUseCase owner;

   public ConfirmSettleContinuation(SurvivalSettlementUseCase useCase , ContinuationImpl completion)
   {
      super(completion);
      this.owner = useCase;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.state |= Integer.MIN_VALUE;
      return this.owner.settleMainTasks(null, null, null, this);
   }
}

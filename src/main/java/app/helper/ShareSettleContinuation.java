/*
 * Coroutine frame for SurvivalSettlementUseCase.settleRewardIfCompleted, with a DaysPerWeek field
 * kept across suspensions. On resume, invokeSuspend saves the result, sets the sign bit of state,
 * and re-enters the method with three nulls and itself.
 */
package app.helper;

import app.model.DaysPerWeek;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ShareSettleContinuation extends ContinuationImpl {
    public DaysPerWeek rewardTable;
    public Object result;
    public int state;

   public final SurvivalSettlementUseCase owner;

   public ShareSettleContinuation(SurvivalSettlementUseCase useCase , ContinuationImpl completion)
   {
      super(completion);
      this.owner = useCase;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.state |= Integer.MIN_VALUE;
      return this.owner.settleRewardIfCompleted(null, null, null, this);
   }
}

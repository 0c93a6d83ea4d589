/*
 * Keeps the suspended state of LevelUpRewardHandler.claimRewards between resumptions: the rewards
 * list, experience result, the index and total counters, and the last result and step label.
 */
package app.coroutines2;

import app.model.AddExpResult;

import java.util.List;

import lc.ContinuationImpl;

public final class ClaimRewardsContinuation extends ContinuationImpl {
   public List rewards;
   public AddExpResult expResult;
   public int index;
   public int total;
   public Object result;
   public int label;
   public final LevelUpRewardHandler handler;

   public ClaimRewardsContinuation(LevelUpRewardHandler handler, ContinuationImpl completion) {
      super(completion);
      this.handler = handler;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit is set while the low bits of label keep their value, and then claimRewards is
      // called again with this object.
      this.label |= Integer.MIN_VALUE;
      return this.handler.claimRewards(null, this);
   }
}

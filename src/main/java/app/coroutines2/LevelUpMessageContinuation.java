/*
 * Continuation for LevelUpRewardHandler.showLevelUpMessage: invokeSuspend stores the resumed
 * result, sets the sign bit of label, and calls showLevelUpMessage again with a null first
 * argument and this object.
 */
package app.coroutines2;

import lc.ContinuationImpl;

public final class LevelUpMessageContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final LevelUpRewardHandler handler;

   public LevelUpMessageContinuation(LevelUpRewardHandler handler, ContinuationImpl completion) {
      super(completion);
      this.handler = handler;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.handler.showLevelUpMessage(null, this);
   }
}

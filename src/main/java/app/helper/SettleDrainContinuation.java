/*
 * Coroutine frame for TaskDueTextUseCase.getTaskEndTimeText. On resume, invokeSuspend stores the
 * resumed value in input, sets the sign bit of state, and calls the method again with null and
 * this frame.
 */
package app.helper;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SettleDrainContinuation extends ContinuationImpl {
    public Object input;
    public int state;

   public final TaskDueTextUseCase owner;

   public SettleDrainContinuation(TaskDueTextUseCase owner , ContinuationImpl completion)
   {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object input) {
      this.input = input;
      this.state |= Integer.MIN_VALUE;
      return this.owner.getTaskEndTimeText(null, this);
   }
}

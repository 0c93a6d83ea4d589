/*
 * Coroutine frame for TaskDueTextUseCase.formatTaskEndTime, with a UUID field kept across
 * suspensions. On resume, invokeSuspend saves the result, sets the sign bit of state, and calls
 * the method with null and itself.
 */
package app.helper;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.UUID;

public final class UuidLoadContinuation extends ContinuationImpl {
    public UUID uuid;

   public Object result;
   public int state;

   public final TaskDueTextUseCase owner;

   public UuidLoadContinuation(TaskDueTextUseCase owner , ContinuationImpl completion)
   {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.state |= Integer.MIN_VALUE;
      return this.owner.formatTaskEndTime(null, this);
   }
}

/*
 * Coroutine frame for ShouldHideGameContentUseCase.invoke. On resume, invokeSuspend stores the
 * resumed value in input, ORs Integer.MIN_VALUE into state, and calls invoke again with this frame
 * as its only argument.
 */
package app.helper;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MonthSettleContinuation extends ContinuationImpl {
    public Object input;
    public int state;

   public final ShouldHideGameContentUseCase owner;

   public MonthSettleContinuation(ShouldHideGameContentUseCase useCase , ContinuationImpl completion)
   {
      super(completion);
      this.owner = useCase;
   }

   @Override
   public final Object invokeSuspend(Object input) {
      this.input = input;
      this.state |= Integer.MIN_VALUE;
      return this.owner.invoke(this);
   }
}

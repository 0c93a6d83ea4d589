/*
 * Coroutine frame for LoadBackpackItemsUseCase.calculateItemCounts, with fields for an Iterator,
 * an int index and a String label across suspensions. On resume, invokeSuspend saves the result,
 * sets the sign bit of state, and re-enters the method with null and itself.
 */
package app.helper;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;

public final class SettleIterContinuation extends ContinuationImpl {
    public Iterator iterator;
   public int index;
   public Object result;
   public String label;
   public int state;

   public final LoadBackpackItemsUseCase owner;

   public SettleIterContinuation(LoadBackpackItemsUseCase useCase , ContinuationImpl completion)
   {
      super(completion);
      this.owner = useCase;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.state |= Integer.MIN_VALUE;
      return this.owner.calculateItemCounts(null, this);
   }
}

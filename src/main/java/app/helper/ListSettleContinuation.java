/*
 * Coroutine frame for StringListFilter.loadFontList, with an items field for a saved List. On
 * resume, invokeSuspend saves the result, sets the sign bit of state, and re-enters loadFontList
 * with null and itself.
 */
package app.helper;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class ListSettleContinuation extends ContinuationImpl {
    public List items;
    public Object result;
    public int state;

   public final StringListFilter owner;

   public ListSettleContinuation(StringListFilter owner , ContinuationImpl completion)
   {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.state |= Integer.MIN_VALUE;
      return this.owner.loadFontList(null, this);
   }
}

/*
 * Suspension record for AppPreferences.getNumberOfDeaths, keeping the resumed value in result and
 * the reached step in label.
 */
package app.prefs;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StoreIContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final AppPreferences this$0;

   public StoreIContinuation(AppPreferences appPreferences, ContinuationImpl continuation) {
      super(continuation);
      this.this$0 = appPreferences;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      // mark this continuation as resumed
      this.label |= Integer.MIN_VALUE;
      // No other argument is passed, so the resumed read relies wholly on this object's fields.
      return this.this$0.getNumberOfDeaths(this);
   }
}

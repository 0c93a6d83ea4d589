/*
 * Suspension record for MultiFlowCollector.emit; besides result and label it has pending and
 * index, so whatever emit keeps there survives a suspension.
 */
package app.prefs;

import app.ui.MultiFlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowCollectSixContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public zf.j_2 pending;
   public int index;
   public final MultiFlowCollector this$0;

   public FlowCollectSixContinuation(MultiFlowCollector multiFlowCollector, Continuation continuation) {
      super(continuation);
      this.this$0 = multiFlowCollector;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      // mark this continuation as resumed
      this.label |= Integer.MIN_VALUE;
      // Because the first argument is a fixed null, the resumed emit has only this object's fields
      // (pending, index, label, result) to continue from.
      return this.this$0.emit((Object)null, this);
   }
}

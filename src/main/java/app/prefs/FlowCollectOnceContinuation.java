/*
 * Suspension record for PreferencesFlowMapper.emit, with result holding the resumed value and
 * label the step reached; the record stays alive between entries.
 */
package app.prefs;

import app.flow3.PreferencesFlowMapper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowCollectOnceContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final PreferencesFlowMapper this$0;

   public FlowCollectOnceContinuation(PreferencesFlowMapper preferencesFlowMapper, Continuation continuation) {
      super(continuation);
      this.this$0 = preferencesFlowMapper;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      // mark this continuation as resumed
      this.label |= Integer.MIN_VALUE;
      // Setting the sign bit keeps the step number: label 2 becomes -2147483646, and its low bits
      // still read 2.
      return this.this$0.emit((Object)null, this);
   }
}

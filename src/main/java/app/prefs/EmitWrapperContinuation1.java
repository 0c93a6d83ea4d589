/*
 * Carries suspension state for MappingCollector.emit: invokeSuspend keeps the resumed value in
 * result, sets label's sign bit while leaving its low bits unchanged, and calls emit again with
 * itself.
 */
package app.prefs;

import lc.ContinuationImpl;

public final class EmitWrapperContinuation1 extends ContinuationImpl {
   public final MappingCollector holder;

   public Object result;

   public int label;

   public EmitWrapperContinuation1(MappingCollector holder, jc.Continuation completion) {
      super(completion);
      this.holder = holder;
   }

   @Override public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.holder.emit(null, this);
   }
}

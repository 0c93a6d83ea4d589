/*
 * Continuation object for MultiFlowCollector.emit; result keeps the value emit resumes with and
 * label its resume point. emit is re-entered with null as its first argument and this object as
 * the continuation.
 */
package app.login.ui;

import app.ui.MultiFlowCollector;

public final class EmitContinuation extends lc.c_2 {
   public Object result;
   public int label;
   public final MultiFlowCollector owner;

   public EmitContinuation(MultiFlowCollector owner, jc.c_2 completion) {
      super(completion);
      this.owner = owner;
   }

   // Marks the call as resumed and re-enters the suspend function.
   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.emit(null, this);
   }
}

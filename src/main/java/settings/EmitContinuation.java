/*
 * Calls back into MappingCollector.emit with itself. invokeSuspend stores the incoming result,
 * sets the sign bit of label, and then passes null and this object to uiState.emit, returning
 * whatever emit returns.
 */
package settings;

import app.prefs.MappingCollector;

public final class EmitContinuation extends lc.c_2 {
   public Object result;
   public int label;
   public final MappingCollector uiState;

   public EmitContinuation(MappingCollector uiState, jc.c_2 completion) {
      super(completion);
      this.uiState = uiState;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.uiState.emit(null, this);
   }
}

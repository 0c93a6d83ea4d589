/*
 * Follows the same resume path as EmitContinuation and is also bound to FlowMapper.emit. The
 * resumed value goes into input, state gets its sign bit set, and emit is re-entered with null and
 * this frame.
 */
package app.helper;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation extends ContinuationImpl {
    public Object input;
    public int state;

   public final FlowMapper owner;

   public FlowEmitContinuation(FlowMapper flow , Continuation completion)
   {
      super(completion);
      this.owner = flow;
   }

   @Override
   public final Object invokeSuspend(Object input) {
      this.input = input;
      this.state |= Integer.MIN_VALUE;
      return this.owner.emit(null, this);
   }
}

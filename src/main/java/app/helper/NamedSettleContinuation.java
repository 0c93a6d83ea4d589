package app.helper;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the saved text and resume point of ensurePresetNameUnique between suspensions.
 */
public final class NamedSettleContinuation extends ContinuationImpl {
    public String text;
    public Object result;
    public int state;

   public final PresetNameUniquenessChecker owner;

   public NamedSettleContinuation(PresetNameUniquenessChecker checker , ContinuationImpl completion)
   {
      super(completion);
      this.owner = checker;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit lets ensurePresetNameUnique tell a resume from a fresh call.
      this.state |= Integer.MIN_VALUE;
      return this.owner.ensurePresetNameUnique(null, this);
   }
}

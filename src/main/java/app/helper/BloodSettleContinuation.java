package app.helper;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the saved locals and resume point of CharacterCustomizer.applyGenderColors between suspensions.
 */
public final class BloodSettleContinuation extends ContinuationImpl {
    public String text;
    public Object result;
    public int state;

   public final CharacterCustomizer owner;

   public BloodSettleContinuation(CharacterCustomizer calc , ContinuationImpl completion)
   {
      super(completion);
      this.owner = calc;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit lets applyGenderColors tell a resume from a fresh call.
      this.state |= Integer.MIN_VALUE;
      return this.owner.applyGenderColors(null, this);
   }
}

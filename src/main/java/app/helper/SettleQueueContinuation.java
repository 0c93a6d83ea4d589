/*
 * On resume, invokeSuspend puts the resumed value into input, ORs Integer.MIN_VALUE into state,
 * and calls readSettingEnum with this frame, handing back its return value directly to the
 * coroutine runtime.
 */
package app.helper;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the saved resume point of SettingEnumReader.readSettingEnum between suspensions.
 */
public final class SettleQueueContinuation extends ContinuationImpl {
    public Object input;
    public int state;

   public final SettingEnumReader owner;

   public SettleQueueContinuation(SettingEnumReader owner , ContinuationImpl completion)
   {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object input) {
      this.input = input;
      this.state |= Integer.MIN_VALUE;
      return this.owner.readSettingEnum(this);
   }
}

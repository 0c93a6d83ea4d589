/*
 * Suspension state for AppPreferences.increaseNumberOfClickRandomNickNameTimes: invokeSuspend
 * saves the resumed value, sets label's sign bit (0 becomes Integer.MIN_VALUE) and re-enters that
 * method with itself.
 */
package app.prefs;

import lc.ContinuationImpl;

public final class PrefsContinuation1 extends ContinuationImpl {
    public final AppPreferences store;

    public Object result;

    public int label;

    public PrefsContinuation1(AppPreferences store, ContinuationImpl completion)
    {
        super(completion);
        this.store = store;
    }

   @Override public final Object invokeSuspend(Object result) {
       this.result = result;
       this.label |= Integer.MIN_VALUE;
       return this.store.increaseNumberOfClickRandomNickNameTimes(this);
   }
}

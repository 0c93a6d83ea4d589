/*
 * Suspension state for AppPreferences.getLastShowRateDialogTime: invokeSuspend saves the resumed
 * value, sets label's sign bit and re-enters that method with itself as continuation.
 */
package app.prefs;

import lc.ContinuationImpl;

public final class PrefsContinuation2 extends ContinuationImpl {
    public final AppPreferences store;

    public Object result;

    public int label;

    public PrefsContinuation2(AppPreferences store, ContinuationImpl completion) {
        super(completion);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.store.getLastShowRateDialogTime(this);
    }
}

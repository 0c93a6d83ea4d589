/*
 * Continuation for AppPreferences.isHasAgreePrivacyPolicy: it saves the resumed result, flags
 * label's sign bit and returns the result of calling the method again with itself.
 */
package app.prefs;

import lc.ContinuationImpl;

public final class OwnerCallStateF extends ContinuationImpl {
    public Object result;
    public int label;
    public final AppPreferences owner;
    public OwnerCallStateF(AppPreferences _owner, ContinuationImpl continuation) {
        super(continuation);
        owner = _owner;
    }
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.isHasAgreePrivacyPolicy(this);
    }
}

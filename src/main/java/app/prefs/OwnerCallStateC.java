/*
 * Continuation for AppPreferences.updateGlobalLastSyncTime: invokeSuspend keeps the resumed
 * result, sets label's sign bit and calls updateGlobalLastSyncTime again with this object.
 */
package app.prefs;

import lc.ContinuationImpl;

public final class OwnerCallStateC extends ContinuationImpl {
    public Object result;
    public int label;
    public final AppPreferences owner;
    public OwnerCallStateC(AppPreferences _owner, ContinuationImpl continuation) {
        super(continuation);
        owner = _owner;
    }
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.updateGlobalLastSyncTime(null, this);
    }

}

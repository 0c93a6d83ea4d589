/*
 * Resumes a suspended AppPreferences.updateLastSyncTime call. It saves result, sets the sign bit
 * of label and calls the method again with this continuation.
 */
package app.prefs;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PrefsStoreContinuationT extends ContinuationImpl {
    public Object result;
    public final AppPreferences store;
    public int label;

    public PrefsStoreContinuationT(AppPreferences appPreferences, ContinuationImpl continuation) {
        super(continuation);
        this.store = appPreferences;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // This bit tells updateLastSyncTime that the call is a resumption rather than a new
        // request.
        this.label |= Integer.MIN_VALUE;
        return this.store.updateLastSyncTime(0L, this);
    }
}

/*
 * Suspension state for AppVersionRepository.fetchAppVersion: invokeSuspend saves the resumed
 * value, sets label's sign bit and re-enters fetchAppVersion with itself as continuation.
 */
package app.prefs;

import lc.ContinuationImpl;

public final class TokenContinuation3 extends ContinuationImpl {
    public final AppVersionRepository owner;

    public Object result;

    public int label;

    public TokenContinuation3(AppVersionRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchAppVersion(this);
    }
}

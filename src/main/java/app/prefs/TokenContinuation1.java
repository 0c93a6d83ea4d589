/*
 * Suspension state for LocalAuthStore.hasValidTokens: invokeSuspend saves the resumed value, sets
 * label's sign bit and re-enters hasValidTokens with itself as continuation.
 */
package app.prefs;

import lc.ContinuationImpl;

public final class TokenContinuation1 extends ContinuationImpl {
    public final LocalAuthStore owner;

    public Object result;

    public int label;

    public TokenContinuation1(LocalAuthStore owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.hasValidTokens(this);
    }
}

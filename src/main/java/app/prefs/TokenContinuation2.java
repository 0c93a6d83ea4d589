/*
 * Suspension state for LocalAuthStore.saveTokens: invokeSuspend saves the resumed value, sets
 * label's sign bit and re-enters saveTokens with null and itself; this class never sets the Ktor
 * BearerTokens field.
 */
package app.prefs;

import io.ktor.client.plugins.auth.providers.BearerTokens;
import lc.ContinuationImpl;

public final class TokenContinuation2 extends ContinuationImpl {
    public final LocalAuthStore owner;

    public Object result;

    public int label;

    public BearerTokens tokens;

    public TokenContinuation2(LocalAuthStore owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.saveTokens(null, this);
    }
}

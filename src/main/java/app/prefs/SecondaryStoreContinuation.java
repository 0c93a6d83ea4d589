/*
 * Suspension state for TorriViaDamageLogRepository.getBossDamageLogs: invokeSuspend stores the
 * resumed value, sets label's sign bit and calls getBossDamageLogs again with two nulls and
 * itself.
 */
package app.prefs;

import lc.ContinuationImpl;

public final class SecondaryStoreContinuation extends ContinuationImpl {
    public final TorriViaDamageLogRepository owner;

    public Object result;

    public int label;

    public SecondaryStoreContinuation(TorriViaDamageLogRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.getBossDamageLogs(null, null, this);
    }
}

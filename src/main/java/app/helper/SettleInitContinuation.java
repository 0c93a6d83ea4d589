/*
 * Coroutine frame for RefreshTorriViaUseCase.fetchAndUpdate, with an entry field holding an
 * OnGoingTorriViaResponse across suspensions. On resume, invokeSuspend saves the result, sets the
 * sign bit of state, and calls fetchAndUpdate with this frame.
 */
package app.helper;

import app.remote.model.OnGoingTorriViaResponse;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SettleInitContinuation extends ContinuationImpl {
    public OnGoingTorriViaResponse entry;

    public Object result;
    public int state;

    public final RefreshTorriViaUseCase owner;

    public SettleInitContinuation(RefreshTorriViaUseCase owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.fetchAndUpdate(this);
    }
}

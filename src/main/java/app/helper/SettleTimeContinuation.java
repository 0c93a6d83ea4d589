package app.helper;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Keeps the timestamp across suspensions of ensureTorriVia.
 */
public final class SettleTimeContinuation extends ContinuationImpl {
    public long timestamp;

    public Object result;

    public int state;

    public final RefreshTorriViaUseCase owner;

    public SettleTimeContinuation(RefreshTorriViaUseCase owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit lets ensureTorriVia tell a resume from a fresh call.
        this.state |= Integer.MIN_VALUE;
        return this.owner.ensureTorriVia(0L, this);
    }
}

package app.challenge;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.datetime.LocalDate;

public final class TimeoutContinuation extends ContinuationImpl {
    /**
     * Keep a LocalDate, a long and two booleans of canJoinTorriVia across suspension.
     */
    public LocalDate L$0;
    public long J$0;
    public boolean Z$0;
    public boolean Z$1;
    public Object result;
    public int label;

    public final TorriViaJoiner this$0;

    public TimeoutContinuation(TorriViaJoiner joiner, ContinuationImpl completion) {
        super(completion);
        this.this$0 = joiner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks a resumed call of canJoinTorriVia.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.canJoinTorriVia(0L, this);
    }
}

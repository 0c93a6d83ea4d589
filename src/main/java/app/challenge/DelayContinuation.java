package app.challenge;

import app.model.TorriVia;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelayContinuation extends ContinuationImpl {
    /**
     * Keep the TorriVia, two longs, a boolean and an int of joinTorriVia across
     * suspension.
     */
    public TorriVia L$0;
    public long J$0;
    public long J$1;
    public boolean Z$0;
    public int I$0;
    public Object result;
    public int label;

    public final TorriViaJoiner this$0;

    public DelayContinuation(TorriViaJoiner joiner, ContinuationImpl completion) {
        super(completion);
        this.this$0 = joiner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks a resumed call of joinTorriVia.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.joinTorriVia(0L, 0L, this);
    }
}

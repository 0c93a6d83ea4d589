package app.network;

import lc.c_2;

public final class TorriViaTopRankingContinuation extends c_2 {
    /**
     * J$0 and I$0 keep the long and int locals of getTorriViaTopRanking across a suspension
     * so they survive resumption.
     */
    public long J$0;
    public int I$0;
    public Object result;
    public int label;
    public final HttpClientManager this$0;

    public TorriViaTopRankingContinuation(HttpClientManager httpClientManager, c_2 continuation) {
        super(continuation);
        this.this$0 = httpClientManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the suspend function to reuse this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getTorriViaTopRanking(0L, 0, this);
    }
}

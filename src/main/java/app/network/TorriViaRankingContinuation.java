package app.network;

import lc.c_2;

public final class TorriViaRankingContinuation extends c_2 {
    /**
     * I$0, I$1 and J$0 keep the int and long locals of getTorriViaRanking across a suspension
     * so they survive resumption.
     */
    public int I$0;
    public int I$1;
    public long J$0;
    public Object result;
    public int label;
    public final HttpClientManager this$0;

    public TorriViaRankingContinuation(HttpClientManager httpClientManager, c_2 continuation) {
        super(continuation);
        this.this$0 = httpClientManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the suspend function to reuse this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getTorriViaRanking(0, 0, 0L, this);
    }
}

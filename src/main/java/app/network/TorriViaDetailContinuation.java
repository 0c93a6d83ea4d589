package app.network;

import lc.c_2;

public final class TorriViaDetailContinuation extends c_2 {
    /**
     * Keeps a long local of getTorriViaDetail across a suspension so it is still there when
     * the call resumes.
     */
    public long J$0;
    public Object result;
    public int label;
    public final HttpClientManager this$0;

    public TorriViaDetailContinuation(HttpClientManager httpClientManager, c_2 continuation) {
        super(continuation);
        this.this$0 = httpClientManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the suspend function to reuse this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getTorriViaDetail(0L, this);
    }
}

/*
 * Holds a suspended getSystemTimeStatus call: label marks the resume point and result holds the
 * resumed value. invokeSuspend re-enters getSystemTimeStatus, handing it this object so it can
 * continue where it stopped.
 */
package app.network;

import lc.c_2;

public final class SystemTimeStatusContinuation extends c_2 {
    public Object result;
    public int label;
    public final HttpClientManager this$0;

    public SystemTimeStatusContinuation(HttpClientManager httpClientManager, c_2 continuation) {
        super(continuation);
        this.this$0 = httpClientManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the suspend function to reuse this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getSystemTimeStatus(this);
    }
}

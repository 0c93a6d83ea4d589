/*
 * Holds a suspended loadBearerTokens call: label marks the resume point and result holds the
 * resumed value. That method is static, so resuming passes the saved HttpClientManager to it
 * explicitly along with this continuation.
 */
package app.network;

import lc.c_2;

public final class LoadBearerTokensContinuation extends c_2 {
    public Object result;
    public int label;
    public final HttpClientManager this$0;

    public LoadBearerTokensContinuation(HttpClientManager httpClientManager, c_2 continuation) {
        super(continuation);
        this.this$0 = httpClientManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the suspend function to reuse this continuation.
        this.label |= Integer.MIN_VALUE;
        return HttpClientManager.loadBearerTokens(this.this$0, this);
    }
}

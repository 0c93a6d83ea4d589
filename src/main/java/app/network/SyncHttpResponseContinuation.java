/*
 * Holds a suspended syncPush call: label marks the resume point, result holds the resumed value,
 * and L$0 keeps an HttpResponse across the suspension. Resuming re-enters syncPush, which can
 * throw SyncTimeNotEqualException, so invokeSuspend declares it too.
 */
package app.network;

import io.ktor.client.statement.HttpResponse;
import lc.c_2;

public final class SyncHttpResponseContinuation extends c_2 {
    public HttpResponse L$0;
    public Object result;
    public int label;
    public final HttpClientManager this$0;

    public SyncHttpResponseContinuation(HttpClientManager httpClientManager, c_2 continuation) {
        super(continuation);
        this.this$0 = httpClientManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws SyncTimeNotEqualException {
        this.result = obj;
        // The sign bit tells the suspend function to reuse this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.syncPush(null, this);
    }
}

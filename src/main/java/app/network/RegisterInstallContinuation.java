/*
 * Holds a suspended registerInstall call: label marks the resume point, result holds the resumed
 * value, and L$0 keeps an AppInstallModel local alive across the suspension. invokeSuspend
 * re-enters registerInstall with this object.
 */
package app.network;

import app.model.AppInstallModel;
import lc.c_2;

public final class RegisterInstallContinuation extends c_2 {
    public AppInstallModel L$0;
    public Object result;
    public int label;
    public final HttpClientManager this$0;

    public RegisterInstallContinuation(HttpClientManager httpClientManager, c_2 continuation) {
        super(continuation);
        this.this$0 = httpClientManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the suspend function to reuse this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.registerInstall(this);
    }
}

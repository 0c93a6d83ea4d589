/*
 * Holds the suspended state of MainGlanceWidget.loadConfig. invokeSuspend stores the resumed
 * result, sets the top bit of label, and calls loadConfig again with this object as its
 * continuation, returning whatever loadConfig returns. The context and preferences fields are not
 * set here; only loadConfig can fill and read them.
 */
package app.sync.worker;

import android.content.Context;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadConfigContinuation extends ContinuationImpl {
    public Context context;
    public o5.c_2 preferences;
    public Object result;
    public int label;
    public final MainGlanceWidget this$0;

    public LoadConfigContinuation(MainGlanceWidget mainGlanceWidget, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = mainGlanceWidget;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the call as a resumption, while the lower bits keep the label that
        // loadConfig stored.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadConfig(null, null, this);
    }
}

/*
 * Resumes MainGlanceWidget.saveConfig. invokeSuspend saves the result, sets the top bit of label,
 * and re-enters saveConfig with this object and null arguments. It ignores the value saveConfig
 * returns and always yields COROUTINE_SUSPENDED.
 */
package app.sync.worker;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveConfigContinuation extends ContinuationImpl {
    public final MainGlanceWidget this$0;
    public Object result;
    public int label;

    public SaveConfigContinuation(MainGlanceWidget mainGlanceWidget, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = mainGlanceWidget;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        this.this$0.saveConfig(null, null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}

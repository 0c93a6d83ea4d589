/*
 * Resumes PlaceholderGlanceWidget.processConfig. invokeSuspend records the result, sets the top
 * bit of label, and re-enters processConfig with this continuation and null arguments. Unlike
 * LoadConfigContinuation, it discards the return value of processConfig and always reports
 * COROUTINE_SUSPENDED to its caller.
 */
package app.sync.worker;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessConfigContinuation extends ContinuationImpl {
    public final PlaceholderGlanceWidget this$0;
    public Object result;
    public int label;

    public ProcessConfigContinuation(PlaceholderGlanceWidget placeholderGlanceWidget, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = placeholderGlanceWidget;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        this.this$0.processConfig(null, null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}

/*
 * Resumes SyncWorker.doWork. invokeSuspend stores the result, sets the top bit of label, and calls
 * doWork again with this continuation and null arguments. It ignores what doWork returns and
 * always hands back COROUTINE_SUSPENDED.
 */
package app.sync.worker;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeConfigContinuation extends ContinuationImpl {
    public final SyncWorker this$0;
    public Object result;
    public int label;

    public ResumeConfigContinuation(SyncWorker syncWorker, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = syncWorker;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        this.this$0.doWork(null, null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}

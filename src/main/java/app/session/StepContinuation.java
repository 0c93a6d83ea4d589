/*
 * Resumes a suspended TaskCompletionChecker.isCleared call: it records the value delivered on
 * resumption, flags label, and calls isCleared again with null arguments and itself as the
 * continuation.
 */
package app.session;

import java.util.UUID;
import lc.ContinuationImpl;
import kotlinx.datetime.TimeZone;

/**
 * Keeps isCleared's id, zone and int local across suspension.
 */
public final class StepContinuation extends ContinuationImpl {
    public UUID id;
    public TimeZone zone;
    public int spilledInt;
    public Object result;
    public int label;
    public final TaskCompletionChecker checker;

    public StepContinuation(TaskCompletionChecker taskCompletionChecker, ContinuationImpl continuation) {
        super(continuation);
        this.checker = taskCompletionChecker;
    }

    @Override // lc.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE makes label negative without disturbing its lower bits,
        // which hold the step to continue from.
        this.label |= Integer.MIN_VALUE;
        return this.checker.isCleared(null, null, this);
    }
}

/*
 * Holds the saved state of a suspended ResumeRepository.restoreLifecycle call, keeping the
 * lifecycle between suspensions. Resuming stores the result, flags label and re-enters
 * restoreLifecycle with this object.
 */
package app.datastore;

import androidx.lifecycle.r_2;

import coroutines.ContinuationImpl;

public final class LifecycleResumeState extends ContinuationImpl {

    public r_2 lifecycle;
    public Object result;
    public int label;

    public final ResumeRepository owner;

    public LifecycleResumeState(final ResumeRepository owner,
                                final ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Only the sign bit changes; label 2 becomes 0x80000002.
        int v = this.label | Integer.MIN_VALUE;
        this.label = v;
        return this.owner.restoreLifecycle(null, null, null, null, this);
    }
}

/*
 * Holds the saved state of a suspended ResumeRepository.restoreResumeState call, which keeps no
 * fields beyond result and label. Resuming stores the result, sets label's sign bit and re-enters
 * restoreResumeState with this object.
 */
package app.datastore;

import coroutines.ContinuationImpl;

public final class ResumeState extends ContinuationImpl {

    public Object result;
    public int label;

    public final ResumeRepository owner;

    public ResumeState(final ResumeRepository owner,
                       final ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        int v = this.label | Integer.MIN_VALUE;
        this.label = v;
        return this.owner.restoreResumeState(null, null, null, this);
    }
}

/*
 * Holds the saved state of a suspended ResumeRepository.restoreContext call: the context,
 * provider, key and collector kept between suspensions. On resume it stores the result, flags
 * label and calls restoreContext again with this object as the continuation.
 */
package app.datastore;

import android.content.Context;

import coroutines.ContinuationImpl;

import flow.FlowCollector;

public final class ContextResumeState extends ContinuationImpl {

    public Context context;
    public DataStoreProvider provider;
    public String key;
    public FlowCollector collector;
    public Object result;
    public int label;

    public final ResumeRepository owner;

    public ContextResumeState(final ResumeRepository owner,
                              final ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Sets the sign bit and keeps the low bits, so label 1 becomes 0x80000001.
        int v = this.label | Integer.MIN_VALUE;
        this.label = v;
        return this.owner.restoreContext(null, null, null, this);
    }
}

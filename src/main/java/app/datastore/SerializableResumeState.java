/*
 * Holds the saved state of a suspended ResumeRepository.restoreSerializable call, keeping two
 * objects, the serializable data and a flow collector between suspensions. Resuming stores the
 * result, flags label and re-enters restoreSerializable with this object.
 */
package app.datastore;

import java.io.Serializable;

import coroutines.ContinuationImpl;

import flow.FlowCollector;

public final class SerializableResumeState extends ContinuationImpl {

    public Object first;
    public Serializable data;
    public Object second;
    public FlowCollector collector;
    public Object result;
    public int label;

    public final ResumeRepository owner;

    public SerializableResumeState(final ResumeRepository owner,
                                   final ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Sets the sign bit with the low bits intact, so label 3 becomes 0x80000003.
        int v = this.label | Integer.MIN_VALUE;
        this.label = v;
        return this.owner.restoreSerializable(null, null, null, this);
    }
}

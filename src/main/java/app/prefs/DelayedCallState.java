package app.prefs;

import lc.ContinuationImpl;

public final class DelayedCallState extends ContinuationImpl {
    /**
     * Resume state for loadTorriVia. The delay field keeps its value across suspension.
     */
    public long delay;
    public Object result;
    public int label;
    public final TorriViaLoader owner;
    public DelayedCallState(TorriViaLoader _owner, ContinuationImpl continuation) {
        super(continuation);
        owner = _owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume.
        this.label |= Integer.MIN_VALUE;
        return owner.loadTorriVia(0L, this);
    }

}

/*
 * Suspension state for TorriViaParticipationRepository.getParticipation: invokeSuspend keeps the
 * resumed value, sets label's sign bit and re-enters getParticipation with null and itself.
 */
package app.prefs;

import lc.ContinuationImpl;

public final class RecordContinuation4 extends ContinuationImpl {
    public final TorriViaParticipationRepository owner;

    public Object result;

    public int label;

    public RecordContinuation4(TorriViaParticipationRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.getParticipation(null, this);
    }
}

/*
 * Suspension state for CharacterRepository.updateStats: invokeSuspend records the resumed value,
 * sets label's sign bit and re-enters updateStats with three 0.0F arguments and itself.
 */
package app.prefs;

import lc.ContinuationImpl;

public final class MetricContinuation1 extends ContinuationImpl {
    public Object result;

    public int label;

    public final CharacterRepository owner;

    public MetricContinuation1(CharacterRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.updateStats(0.0F, 0.0F, 0.0F, this);
    }
}

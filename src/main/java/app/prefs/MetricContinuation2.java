/*
 * Suspension state for CharacterRepository.updateGemstones: invokeSuspend records the resumed
 * value, sets label's sign bit and calls updateGemstones again with 0L and itself.
 */
package app.prefs;

import lc.ContinuationImpl;

public final class MetricContinuation2 extends ContinuationImpl {
    public Object result;

    public int label;

    public final CharacterRepository owner;

    public MetricContinuation2(CharacterRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.updateGemstones(0L, this);
    }
}

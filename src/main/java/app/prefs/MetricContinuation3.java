/*
 * Suspension state for CharacterRepository.gainExperience: invokeSuspend records the resumed
 * value, sets label's sign bit and re-enters gainExperience with 0 and itself; first, second and
 * experience are untouched here.
 */
package app.prefs;

import app.model.Level2;
import lc.ContinuationImpl;

public final class MetricContinuation3 extends ContinuationImpl {
    public Level2 first;

    public Level2 second;

    public Object result;

    public int label;

    public int experience;

    public final CharacterRepository owner;

    public MetricContinuation3(CharacterRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.gainExperience(0, this);
    }
}

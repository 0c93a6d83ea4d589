/*
 * Suspension state for CharacterCustomizationRepository.getBodyCustomization: invokeSuspend stores
 * the resumed value, sets label's sign bit and re-enters that method with two nulls and itself;
 * this class never reads or writes the gender field.
 */
package app.prefs;

import lc.ContinuationImpl;
import studio.melsaro.data.model.Gender;

public final class GenderContinuation1 extends ContinuationImpl {
    public final CharacterCustomizationRepository owner;

    public Object result;

    public int label;

    public Gender gender;

    public GenderContinuation1(CharacterCustomizationRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.getBodyCustomization(null, null, this);
    }
}

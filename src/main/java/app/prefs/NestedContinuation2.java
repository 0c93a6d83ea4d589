/*
 * Suspension state for OwnedCustomizationRepository.getOwnedCustomizations: invokeSuspend stores
 * the resumed value, sets label's sign bit and calls that method again with two nulls and itself.
 */
package app.prefs;

import lc.ContinuationImpl;

public final class NestedContinuation2 extends ContinuationImpl {
    public final OwnedCustomizationRepository owner;

    public Object result;

    public int label;

    public NestedContinuation2(OwnedCustomizationRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.getOwnedCustomizations(null, null, this);
    }
}

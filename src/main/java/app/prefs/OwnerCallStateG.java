/*
 * Continuation for CharacterRepository.updateLeftWeapon: invokeSuspend stores the result, sets
 * label's sign bit and re-enters updateLeftWeapon with this object as continuation.
 */
package app.prefs;

import lc.ContinuationImpl;

public final class OwnerCallStateG extends ContinuationImpl {
    public Object result;
    public int label;
    public final CharacterRepository owner;
    public OwnerCallStateG(CharacterRepository _owner, ContinuationImpl continuation) {
        super(continuation);
        owner = _owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.updateLeftWeapon(null, this);
    }
}

/*
 * Keeps the resumed value, sets label's sign bit, and re-enters
 * CharacterRepository.readCharacterId with only this object, handing back whatever that call
 * returns.
 */
package app.character;

public final class SyncContinuation extends lc.c_2 {

    public final CharacterRepository owner;
    public Object value;
    public int label;

    public SyncContinuation(CharacterRepository owner, lc.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object value) {
        this.value = value;
        // Marks the call as a resumption of this continuation.
        this.label |= Integer.MIN_VALUE;
        return owner.readCharacterId(this);
    }
}

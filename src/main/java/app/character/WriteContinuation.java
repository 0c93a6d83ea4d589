/*
 * Keeps the resumed value, sets label's sign bit, and re-enters CharacterRepository.readHealth
 * with 0 and this object, returning whatever that call produces.
 */
package app.character;

public final class WriteContinuation extends lc.c_2 {

    public final CharacterRepository owner;
    public Object value;
    public int label;

    public WriteContinuation(CharacterRepository owner, lc.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object value) {
        this.value = value;
        // Marks the call as a resumption of this continuation.
        this.label |= Integer.MIN_VALUE;
        return owner.readHealth(0, this);
    }
}

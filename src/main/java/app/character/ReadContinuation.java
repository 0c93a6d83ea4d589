/*
 * Keeps the resumed value, sets label's sign bit, and re-enters CharacterRepository.readGemstone
 * with 0L and this object, returning whatever that call yields.
 */
package app.character;

public final class ReadContinuation extends lc.c_2 {

    public final CharacterRepository owner;
    public Object value;
    public int label;

    public ReadContinuation(CharacterRepository owner, lc.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object value) {
        this.value = value;
        // Marks the call as a resumption of this continuation.
        this.label |= Integer.MIN_VALUE;
        return owner.readGemstone(0L, this);
    }
}

/*
 * Stores the value it is resumed with, sets the sign bit of label, and calls owner.readGender
 * again with this object as the only argument, returning what that call returns.
 */
package app.character;

public final class FlushContinuation extends lc.c_2 {

    public final CharacterRepository owner;
    public Object value;
    public int label;

    public FlushContinuation(CharacterRepository owner, lc.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object value) {
        this.value = value;
        // Marks the call as a resumption of this continuation.
        this.label |= Integer.MIN_VALUE;
        return owner.readGender(this);
    }
}

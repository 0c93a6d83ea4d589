package app.character;

/**
 * Suspension state for readMaxHealth; the caller's completion is resumed with that read's result.
 */
public final class DeleteContinuation extends lc.c_2 {

    public final CharacterRepository owner;
    public Object value;
    public int label;

    public DeleteContinuation(CharacterRepository owner, lc.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object value) {
        this.value = value;
        // Marks the call as a resumption of this continuation.
        this.label |= Integer.MIN_VALUE;
        return owner.readMaxHealth(0L, this);
    }
}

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
        // Marks this continuation as resumed.
        this.label |= Integer.MIN_VALUE;
        // The Kotlin-compiled readMaxHealth knows only its own continuation and would run anew with
        // count 0, so finish the read here: the update's result is the message as persisted.
        kotlin.ResultKt.throwOnFailure(value);
        return ((studio.melsaro.data.repository.local.message.CharacterMessage) value).getMaxHealth();
    }
}

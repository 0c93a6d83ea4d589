/*
 * Keeps the resumed result, sets the sign bit of label, and re-enters
 * CreateCharacterUseCase.loadAndScheduleReminders with null and this object, returning that call's
 * result as is.
 */
package app.usecase;

public final class KeyLookupContinuation extends lc.c_2 {

    public final CreateCharacterUseCase owner;
    public Object result;
    public int label;

    public KeyLookupContinuation(CreateCharacterUseCase owner, lc.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as a resumption of this continuation.
        this.label |= Integer.MIN_VALUE;
        return owner.loadAndScheduleReminders(null, this);
    }
}

/*
 * Keeps the resumed result, sets the sign bit of state, and re-enters
 * UpdateCharacterUseCase.updateCharacter with five nulls and this object; name is a public field
 * that starts as null.
 */
package app.usecase;

public final class ReportContinuation extends lc.c_2 {
    public final UpdateCharacterUseCase owner;
    public Object result;
    public int state;
    public String name;

    public ReportContinuation(UpdateCharacterUseCase owner, lc.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as a resumption of this continuation.
        this.state |= Integer.MIN_VALUE;
        return owner.updateCharacter(null, null, null, null, null, this);

    }
}

/*
 * Keeps the resumed result, sets the sign bit of state, and re-enters
 * CreateCharacterUseCase.resetData with this object; the public name and value fields start as
 * null.
 */
package app.usecase;

public final class NameContinuation extends lc.c_2 {

    public final CreateCharacterUseCase owner;
    public Object result;
    public int state;
    public String name;
    public String value;

    public NameContinuation(CreateCharacterUseCase owner,lc.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as a resumption of this continuation.
        this.state |= Integer.MIN_VALUE;
        return owner.resetData(this);

    }
}

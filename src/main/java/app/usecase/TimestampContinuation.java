/*
 * Keeps the resumed result, sets state's sign bit, and re-enters
 * CreateCharacterUseCase.createNewCharacter with this object; startTime and index are public
 * fields that start at 0.
 */
package app.usecase;

public final class TimestampContinuation extends lc.c_2 {

    public final CreateCharacterUseCase owner;
    public Object result;
    public int state;
    public long startTime;
    public int index;

    public TimestampContinuation(CreateCharacterUseCase owner,lc.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        // The OR below keeps the low bits of state, so a state of 2 becomes -2147483646.
        this.result = result;
        // Marks the call as a resumption of this continuation.
        this.state |= Integer.MIN_VALUE;
        return owner.createNewCharacter(this);

    }
}

/*
 * Stores the value it is resumed with in value, sets label's sign bit, and calls owner.emit again
 * with null as the first argument and this object as the second.
 */
package app.character;

public final class CollectEmitContinuation extends lc.c_2 {

    public final AchievementListCollector owner;
    public Object value;
    public int label;

    public CollectEmitContinuation(AchievementListCollector owner, jc.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object value) {
        this.value = value;
        // Marks the call as a resumption of this continuation.
        this.label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}

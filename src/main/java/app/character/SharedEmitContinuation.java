/*
 * Keeps the resumed value, ORs Integer.MIN_VALUE into label (a label of 1 becomes -2147483647, its
 * low bits kept), and calls owner.emit with null and this object.
 */
package app.character;

public final class SharedEmitContinuation extends lc.c_2 {

    public final AchievementListCollector owner;
    public Object value;
    public int label;

    public SharedEmitContinuation(AchievementListCollector owner, jc.c_2 completion) {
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

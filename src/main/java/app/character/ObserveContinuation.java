/*
 * Keeps the resumed value, sets label's sign bit, and re-enters
 * AchievementRepository.findAchievement with 0L, null and this object, returning that call's
 * result unchanged.
 */
package app.character;

public final class ObserveContinuation extends lc.c_2 {

    public final AchievementRepository owner;
    public Object value;
    public int label;

    public ObserveContinuation(AchievementRepository owner, lc.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object value) {
        this.value = value;
        // Marks the call as a resumption of this continuation.
        this.label |= Integer.MIN_VALUE;
        return owner.findAchievement(0L, null, this);
    }
}

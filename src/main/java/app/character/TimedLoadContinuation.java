/*
 * Keeps the resumed result, sets label's sign bit, and re-enters acquireChallenge with 0L, null
 * and this object; key, cache and timestamp start as null, null and 0 and are public fields the
 * owner can read and write.
 */
package app.character;

import app.model.AchievementModel;

public final class TimedLoadContinuation extends lc.c_2 {

    public final AchievementRepository owner;
    public String key;
    public AchievementModel cache;
    public long timestamp;
    public int label;
    public Object result;

    public TimedLoadContinuation(AchievementRepository owner, lc.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as a resumption of this continuation.
        this.label |= Integer.MIN_VALUE;
        return owner.acquireChallenge(0L, null, this);
    }
}

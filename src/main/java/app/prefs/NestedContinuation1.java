/*
 * Suspension state for BadgeDao.getBadges: invokeSuspend stores the resumed value, sets label's
 * sign bit and calls getBadges again with two nulls and itself.
 */
package app.prefs;

import lc.ContinuationImpl;

public final class NestedContinuation1 extends ContinuationImpl {
    public final BadgeDao owner;

    public Object result;

    public int label;

    public NestedContinuation1(BadgeDao owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.getBadges(null, null, this);
    }
}

/*
 * Continuation for BackpackDao.hasBackpackItem. On resumption it records result, sets the sign bit
 * of label and hands itself back to the method.
 */
package app.prefs;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepoAContinuationN extends ContinuationImpl {
    public Object result;
    public final BackpackDao owner;
    public int label;

    public RepoAContinuationN(BackpackDao backpackDao, ContinuationImpl continuation) {
        super(continuation);
        this.owner = backpackDao;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // hasBackpackItem can test this bit to continue where it suspended.
        this.label |= Integer.MIN_VALUE;
        return this.owner.hasBackpackItem(0L, null, this);
    }
}

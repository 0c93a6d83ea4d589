/*
 * Resumes a suspended LocalizedEntityDao.getById call. The resume value is kept in result, label
 * gets its sign bit set, and getById is called again with this continuation.
 */
package app.prefs;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepoAContinuation extends ContinuationImpl {
    public Object result;
    public final LocalizedEntityDao owner;
    public int label;

    public RepoAContinuation(LocalizedEntityDao localizedEntityDao, ContinuationImpl continuation) {
        super(continuation);
        this.owner = localizedEntityDao;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The flag lets getById tell a resumed call apart from a fresh one.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getById(0L, this);
    }
}

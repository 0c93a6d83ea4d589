/*
 * Resumes a suspended BackpackDao.consumeItem call. It keeps a BackpackModel and a String across
 * the suspension, and invokeSuspend re-enters consumeItem after recording result and flagging
 * label.
 */
package app.prefs;

import app.model.BackpackModel;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepoBContinuation extends ContinuationImpl {
    /**
     * L$2 and L$3 hold locals that must survive a suspension; this class never reads or writes
     * them.
     */
    public BackpackModel L$2;
    public String L$3;
    public Object result;
    public int label;
    public final BackpackDao store;

    public RepoBContinuation(BackpackDao backpackDao, ContinuationImpl continuation) {
        super(continuation);
        this.store = backpackDao;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption for consumeItem.
        this.label |= Integer.MIN_VALUE;
        return this.store.consumeItem(null, null, this);
    }
}

/*
 * Continuation object for SyncAllDataUseCase3.syncAll: it holds a name, the resumed value and a
 * label, and on resumption calls syncAll again with itself.
 */
package sync2;

import continuations.ContinuationImpl;

public final class ActionContinuation extends ContinuationImpl {
    public String name;
    public final SyncAllDataUseCase3 useCase;
    public Object result;
    public int label;

    public ActionContinuation(SyncAllDataUseCase3 syncAllDataUseCase3, ContinuationImpl continuation) {
        super(continuation);
        this.useCase = syncAllDataUseCase3;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets label's sign bit with its lower bits kept, before re-entering syncAll.
        this.label |= Integer.MIN_VALUE;
        return this.useCase.syncAll(null, this);
    }
}

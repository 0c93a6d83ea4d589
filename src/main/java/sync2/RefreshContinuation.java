package sync2;

import app.remote.model.PullAllDataResponse;

import continuations.ContinuationImpl;

import java.util.Iterator;

/**
 * Continuation object for SyncAllDataUseCase.execute. Its fields (timestamps, a message, a pull
 * response, an iterator with index and count, and change flags) are public, so execute can read
 * and write them on this object. On resumption it stores the value and calls execute again with
 * itself.
 */
public final class RefreshContinuation extends ContinuationImpl {
    public Long endTime;
    public Long startTime;
    public String message;
    public Object pending;
    public PullAllDataResponse firstResult;
    public Object item;
    public Iterator iterator;
    public boolean hasNext;
    public boolean changed;
    public int index;
    public int count;
    public Object result;
    public int label;
    public final SyncAllDataUseCase useCase;

    public RefreshContinuation(SyncAllDataUseCase syncAllDataUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.useCase = syncAllDataUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets label's sign bit with its lower bits unchanged before execute is re-entered.
        this.label |= Integer.MIN_VALUE;
        return this.useCase.execute(this);
    }
}

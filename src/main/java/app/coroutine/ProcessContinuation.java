/*
 * Continuation frame for ShopItemQuery.getAvailableItems, keeping the pending sink, the resumed
 * result and the resume label between suspensions.
 */
package app.coroutine;

import app.continuation.ContinuationImpl;
import app.model.Rarity;

public final class ProcessContinuation extends ContinuationImpl {
    public Rarity sink;
    public Object result;
    public int label;
    public final ShopItemQuery query;

    public ProcessContinuation(ShopItemQuery shopItemQuery, ContinuationImpl continuation) {
        super(continuation);
        this.query = shopItemQuery;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Only the sign bit of label is set, so the lower bits that hold the resume point are kept
        // when the frame re-enters getAvailableItems.
        this.label |= Integer.MIN_VALUE;
        return this.query.getAvailableItems(null, this);
    }
}

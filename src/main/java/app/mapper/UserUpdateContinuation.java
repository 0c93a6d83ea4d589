/*
 * Keeps a BackpackDTO for ShopItemMapper.loadBackpackItem across suspension, beside the resume
 * value and step label. invokeSuspend stores the value, sets the sign bit of label and calls
 * loadBackpackItem again with this frame.
 */
package app.mapper;

import app.remote.model.BackpackDTO;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UserUpdateContinuation extends ContinuationImpl {
    public BackpackDTO L$0;
    public Object result;
    public int label;

    public final ShopItemMapper this$0;

    public UserUpdateContinuation(ShopItemMapper mapper, Continuation completion) {
        super(completion);
        this.this$0 = mapper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadBackpackItem(null, this);
    }
}

/*
 * Continuation for a suspend call inside ParameterBinding.handle: on resume it records the result,
 * sets the top bit of label, and calls handle again with itself as the continuation.
 */
package studio.melsaro.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationWrapper extends ContinuationImpl {
    public final ParameterBinding owner;
    public Object result;
    public int label;

    public ContinuationWrapper(ParameterBinding owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.handle(null, this);
    }
}

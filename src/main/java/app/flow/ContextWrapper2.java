/*
 * Coroutine context that forwards each of its four overridden operations to a wrapped context
 * while also holding a Throwable beside it.
 */
package app.flow;

import app.context.ContextElement;
import app.context.ContextKey;
import app.context.CoroutineContext;
import app.functions.Function2;

public final class ContextWrapper2 implements CoroutineContext {
    public final CoroutineContext delegate;
    /**
     * None of the methods here read error; it is only reachable through the field.
     */
    public final Throwable error;

    public ContextWrapper2(CoroutineContext coroutineContext, Throwable error) {
        this.delegate = coroutineContext;
        this.error = error;
    }

    @Override
    public final CoroutineContext minusKey(ContextKey key) {
        // Returns the delegate's own result, so the outcome no longer carries this wrapper or its
        // error.
        return this.delegate.minusKey(key);
    }

    @Override
    public final ContextElement get(ContextKey key) {
        return this.delegate.get(key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        // As with minusKey, the combined context is the delegate's and drops the error wrapper.
        return this.delegate.plus(coroutineContext);
    }

    @Override
    public final Object fold(Object obj, Function2 function2) {
        return this.delegate.fold(obj, function2);
    }
}

/*
 * Shared singleton continuation whose resumeWith does nothing and whose context is
 * EmptyCoroutineContext, so any result resumed into it is dropped.
 */
package app.flow;

import app.context.Continuation;
import app.context.CoroutineContext;
import app.context.EmptyCoroutineContext;

public final class EmptyContinuation implements Continuation {
    public static final EmptyContinuation INSTANCE = new EmptyContinuation();

    @Override
    public final void resumeWith(Object $result) {
    }

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}

/*
 * Continuation that reports a substituted coroutine context while passing each resumption straight
 * to the wrapped continuation.
 */
package app.flow;

import app.context.Continuation;
import app.context.CoroutineContext;
import app.continuation.CallerFrame;

public final class ContinuationWithContext implements Continuation, CallerFrame {
    public final Continuation delegate;
    public final CoroutineContext context;

    public ContinuationWithContext(Continuation continuation, CoroutineContext coroutineContext) {
        this.delegate = continuation;
        this.context = coroutineContext;
    }

    @Override
    public final CallerFrame getCallerFrame() {
        // The delegate is exposed as the caller frame only if it is itself a CallerFrame;
        // otherwise null ends the frame chain here.
        Continuation continuation = this.delegate;
        if (continuation instanceof CallerFrame) {
            return (CallerFrame) continuation;
        }
        return null;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.context;
    }

    @Override
    public final void resumeWith(Object obj) {
        // Resumption goes to the delegate untouched; the context swap affects only what getContext
        // reports.
        this.delegate.resumeWith(obj);
    }
}

/*
 * Scope coroutine whose kind decides which exceptions it claims: kind 0 claims FlowCancellation
 * outright and asks isHandled about the rest, while any other kind claims none.
 */
package app.flow;

import app.context.Continuation;
import app.context.CoroutineContext;
import app.scheduler.ScopeCoroutine;

public final class ExceptionGuard extends ScopeCoroutine {
    public final int kind;

    public ExceptionGuard(CoroutineContext context, Continuation uCont, int kind) {
        super(uCont, context);
        this.kind = kind;
    }

    @Override
    public final boolean handlesException(Throwable th) {
        switch (this.kind) {
            case 0:
                if (th instanceof FlowCancellation) {
                    return true;
                }
                // Exceptions other than FlowCancellation fall back to the inherited isHandled
                // check.
                return isHandled(th);
            default:
                return false;
        }
    }
}

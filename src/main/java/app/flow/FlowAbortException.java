/*
 * Cancellation exception that carries a value and a fixed message and records an empty stack
 * trace.
 */
package app.flow;

import java.util.concurrent.CancellationException;

public final class FlowAbortException extends CancellationException {
    public final transient Object value;

    public FlowAbortException(Object obj) {
        super("Flow was aborted, no more elements needed");
        this.value = obj;
    }

    @Override
    public final Throwable fillInStackTrace() {
        // Not calling super skips the stack walk, so each throw stays cheap.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}

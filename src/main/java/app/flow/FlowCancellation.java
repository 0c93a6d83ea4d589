/*
 * Cancellation exception with a caller-given message and an empty stack trace.
 */
package app.flow;

import java.util.concurrent.CancellationException;

public final class FlowCancellation extends CancellationException {
    public FlowCancellation(String str) {
        super(str);
    }

    @Override
    public final Throwable fillInStackTrace() {
        // Skips super so no stack walk is done when it is created.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}

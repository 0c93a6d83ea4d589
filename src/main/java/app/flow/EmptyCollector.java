/*
 * Flow collector that discards every emitted value and returns Unit at once without suspending;
 * INSTANCE is its shared singleton.
 */
package app.flow;

import app.context.Continuation;
import app.core.Unit;
import app.flow6.FlowCollector;

public final class EmptyCollector implements FlowCollector {
    public static final EmptyCollector INSTANCE = new EmptyCollector();

    @Override
    public final Object emit(Object value, Continuation $completion) {
        return Unit.INSTANCE;
    }
}

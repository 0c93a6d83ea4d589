/*
 * Wraps a p1_2 value as a fusible Flow that also exposes a current value. a(), getValue and
 * collect forward to the wrapped value, and fuse either returns this wrapper unchanged or passes
 * it to e1_2.w.
 */
package zf;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.FusibleFlow;

public final class z0_2 implements n1_2, Flow, FusibleFlow {
    public final p1_2 a;

    public z0_2(p1_2 flow) {
        this.a = flow;
    }

    @Override
    public final List a() {
        return a.a();
    }

    @Override
    public final Flow fuse(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        // Capacities 0, 1 and -2 with DROP_OLDEST need no fusion; this flow is returned as is.
        if ((capacity < 0 || capacity >= 2)
            && capacity != -2 || onBufferOverflow != BufferOverflow.DROP_OLDEST) {
            // Any other pair lands here. For example, capacity 5 with DROP_OLDEST and capacity 0
            // with SUSPEND both go to e1_2.w.
            return e1_2.w(this, context, capacity, onBufferOverflow);
        } else {
            return this;
        }
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // Whatever the delegated collect returns is ignored. The caller always gets
        // COROUTINE_SUSPENDED and is resumed through its continuation.
        a.collect(flowCollector, continuation);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }

    @Override
    public final Object getValue() {
        return a.getValue();
    }
}

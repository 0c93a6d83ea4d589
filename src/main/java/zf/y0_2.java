/*
 * Wraps a d1_2 value as a fusible Flow. a() and collect forward to the wrapped value, while fuse
 * passes this wrapper, the context, the capacity and the overflow policy to e1_2.w.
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

public final class y0_2 implements a1_2, Flow, FusibleFlow {
    public final d1_2 a;

    public y0_2(final d1_2 flow) {
        this.a = flow;
    }

    @Override
    public final List a() {
        return a.a();
    }

    @Override
    public final Flow fuse(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        return e1_2.w(this, context, capacity, onBufferOverflow);
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // The delegated call's return value is dropped and COROUTINE_SUSPENDED is returned in its
        // place, so the caller's frame waits to be resumed through its continuation.
        a.collect(flowCollector, continuation);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}

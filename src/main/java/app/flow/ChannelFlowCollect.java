/*
 * Channel flow operator that collects its upstream flow straight into the collector, with no block
 * or extra coroutine; fusing only swaps its context, capacity and overflow settings.
 */
package app.flow;

import app.channels.BufferOverflow;
import app.context.Continuation;
import app.context.CoroutineContext;
import app.context.EmptyCoroutineContext;
import app.core.Unit;
import app.flow6.DataFlow;
import app.flow6.FlowCollector;
import app.intrinsics.CoroutineSingletons;

public final class ChannelFlowCollect extends ChannelFlowOperator {
    public ChannelFlowCollect(DataFlow dataFlow, CoroutineContext coroutineContext, int i, BufferOverflow bufferOverflow, int defaults) {
        // Bits of defaults replace arguments: 4 forces capacity -3, 2 forces
        // EmptyCoroutineContext, 8 forces SUSPEND; with defaults 6, capacity becomes -3 and
        // context empty while the given overflow stays.
        super((defaults & 4) != 0 ? -3 : i, (defaults & 2) != 0 ? EmptyCoroutineContext.INSTANCE : coroutineContext, (defaults & 8) != 0 ? BufferOverflow.SUSPEND : bufferOverflow, dataFlow);
    }

    @Override
    public final ChannelFlow fuse(CoroutineContext coroutineContext, int i, BufferOverflow bufferOverflow) {
        // Uses the four-argument constructor, which applies no default mask, so the fused values
        // are taken exactly as passed.
        return new ChannelFlowCollect(i, coroutineContext, bufferOverflow, this.flow);
    }

    @Override
    public final DataFlow getFlow() {
        return this.flow;
    }

    @Override
    public final Object flowCollect(FlowCollector flowCollector, Continuation continuation) {
        // Collection runs in the caller's coroutine; the suspension marker is kept, and any other
        // result becomes Unit.
        Object collect = this.flow.collect(flowCollector, continuation);
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }

    public ChannelFlowCollect(int i, CoroutineContext coroutineContext, BufferOverflow bufferOverflow, DataFlow dataFlow) {
        super(i, coroutineContext, bufferOverflow, dataFlow);
    }
}

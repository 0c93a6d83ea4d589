/*
 * Channel-backed flow operator that runs a suspend block for each collection, wrapping the
 * upstream flow and collector in a ColorPickerContent launched through CoroutineLauncher.
 */
package app.flow;

import app.channels.BufferOverflow;
import app.context.Continuation;
import app.context.CoroutineContext;
import app.continuation.SuspendLambda;
import app.core.Unit;
import app.flow6.DataFlow;
import app.flow6.FlowCollector;
import app.functions.Function3;
import app.intrinsics.CoroutineSingletons;

import app.launch.CoroutineLauncher;

public final class ChannelFlowBlock extends ChannelFlowOperator {
    /**
     * Stored as a SuspendLambda, and cast back to Function3 by fuse so a fused copy runs the same
     * block.
     */
    public final SuspendLambda block;

    public ChannelFlowBlock(Function3 function3, DataFlow dataFlow, CoroutineContext coroutineContext, int i, BufferOverflow bufferOverflow) {
        super(i, coroutineContext, bufferOverflow, dataFlow);
        this.block = (SuspendLambda) function3;
    }

    @Override
    public final ChannelFlow fuse(CoroutineContext coroutineContext, int i, BufferOverflow bufferOverflow) {
        // Fusing keeps the block and upstream flow and takes only the new context, capacity and
        // overflow policy.
        return new ChannelFlowBlock((Function3) this.block, this.flow, coroutineContext, i, bufferOverflow);
    }

    @Override
    public final Object flowCollect(FlowCollector flowCollector, Continuation continuation) {
        Object result = CoroutineLauncher.launchBlock(new ColorPickerContent(this, flowCollector, null), continuation);
        // A suspension marker is passed back unchanged; any other result is reported as Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
